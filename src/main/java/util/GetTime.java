/*
 * Fetches the current date from a public NTP pool on a background thread and, on success, stores
 * year, month and day in the LoginTime singleton.
 */
package util;

import java.util.Date;

public class GetTime {
    /**
     * Set by the thread in getTime from the result of its second request.
     */
    public static boolean isGetTime = false;

    public static void getTime() {
        new Thread() {
            @Override
            public void run() {
                getNtp client=new getNtp();
                System.out.println("begin request");
                if (client.requestTime("1.asia.pool.ntp.org", 10000)) {
                    isGetTime = client.requestTime("1.asia.pool.ntp.org", 10000);
                    System.out.println("end request");

                    // Adds to the NTP time the milliseconds since the reference reading, which it
                    // treats as System.nanoTime / 1000000.
                    long now = client.getNtpTime() + System.nanoTime() / 1000000 - client.getNtpTimeReference();
                    Date date = new Date(now);
                    // Date.getYear counts from 1900 and getMonth from 0, hence the offsets.
                    LoginTime.getInstance().curYear = date.getYear() + 1900;
                    LoginTime.getInstance().curMonth = date.getMonth() + 1;
                    LoginTime.getInstance().curDay = date.getDate();

                    System.out.println(date.toLocaleString());
                    System.out.println("date:" + (date.getYear() + 1900) + "-" +
                            (date.getMonth() + 1) + "-" + date.getDate());
                    System.out.println("timer: " + date.getHours() + ":" +
                            date.getMinutes() + ":" + date.getSeconds());

                }

            }
        }.start();


    }
}
