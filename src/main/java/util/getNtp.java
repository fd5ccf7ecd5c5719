package util;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * SNTP client (RFC 4330): one request to port 123 of a server and its reply.
 */
public class getNtp {
	/** Seconds from 1900, where NTP time starts, to 1970. */
	private static final long OFFSET_1900_TO_1970 = 2208988800L;

	private long ntpTime;
	private long ntpTimeReference;

	/**
	 * Asks host for the time and waits up to timeout ms for the reply. The system property
	 * ntp.host, when set, replaces host. Returns true only for a valid reply; otherwise the times
	 * of an earlier success are kept.
	 */
	public boolean requestTime(String host, int timeout) {
		DatagramSocket socket = null;
		try {
			InetAddress address = InetAddress.getByName(System.getProperty("ntp.host", host));
			socket = new DatagramSocket();
			socket.setSoTimeout(timeout);
			byte[] request = new byte[48];
			// LI 0, version 3, mode 3 (client)
			request[0] = 0x1B;
			// The reply time is the request time plus the monotonic time that passed.
			long requestTime = System.currentTimeMillis();
			long requestTicks = System.nanoTime();
			writeTimeStamp(request, 40, requestTime);
			socket.send(new DatagramPacket(request, request.length, address, 123));
			byte[] reply = new byte[48];
			DatagramPacket packet = new DatagramPacket(reply, reply.length);
			socket.receive(packet);
			long responseTicks = System.nanoTime();
			long responseTime = requestTime + (responseTicks - requestTicks) / 1000000;

			// A valid reply is a full server packet (mode 4) from a synchronised server (LI not 3,
			// stratum 1 to 15; 0 is a kiss-o'-death) that echoes our transmit timestamp as its
			// originate timestamp and has a transmit timestamp.
			int leap = (reply[0] >> 6) & 0x3;
			int mode = reply[0] & 0x7;
			int stratum = reply[1] & 0xff;
			if (packet.getLength() < 48 || leap == 3 || mode != 4 || stratum == 0
					|| stratum > 15 || read64(reply, 24) != read64(request, 40)
					|| read64(reply, 40) == 0) {
				return false;
			}
			long receiveTime = readTimeStamp(reply, 32);
			long transmitTime = readTimeStamp(reply, 40);
			// The clock offset ((T2 - T1) + (T3 - T4)) / 2 moves the reply time onto the server's
			// clock, which takes out the round trip.
			long offset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
			ntpTime = responseTime + offset;
			ntpTimeReference = responseTicks / 1000000;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}

	/** The server's time when the reply arrived, in ms since 1970. */
	public long getNtpTime() {
		return ntpTime;
	}

	/** System.nanoTime() / 1000000, in ms, when the reply arrived. */
	public long getNtpTimeReference() {
		return ntpTimeReference;
	}

	private static long read32(byte[] buffer, int offset) {
		return ((long) (buffer[offset] & 0xff) << 24)
				| ((buffer[offset + 1] & 0xff) << 16)
				| ((buffer[offset + 2] & 0xff) << 8) | (buffer[offset + 3] & 0xff);
	}

	private static long read64(byte[] buffer, int offset) {
		return (read32(buffer, offset) << 32) | read32(buffer, offset + 4);
	}

	/** An NTP timestamp as ms since 1970. */
	private static long readTimeStamp(byte[] buffer, int offset) {
		long seconds = read32(buffer, offset);
		long fraction = read32(buffer, offset + 4);
		// With the top bit clear the time counts from 2036, when the seconds wrap (RFC 4330, 3).
		if ((seconds & 0x80000000L) == 0) {
			seconds += 0x100000000L;
		}
		return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L;
	}

	private static void writeTimeStamp(byte[] buffer, int offset, long time) {
		long seconds = time / 1000 + OFFSET_1900_TO_1970;
		long fraction = time % 1000 * 0x100000000L / 1000;
		for (int i = 0; i < 4; i++) {
			buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
			buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
		}
	}
}
