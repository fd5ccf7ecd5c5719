/*
 * Android Activity that hosts the game canvas, sets up the SMS billing SDK and maps system events
 * onto game state. onCreate stores itself and the CanvasLAN in static fields so game code can
 * reach them, makes the window full-screen, and connects IAPHandler and IAPListener to
 * SMSPurchase. Pause and resume forward to the canvas's hideNotify and showNotify and to
 * MobclickAgent analytics. The back key pauses a running mission, or asks whether to quit anywhere
 * else. registerScreenActionReceiver unpauses the game and restarts music after the device is
 * unlocked.
 */
package com.base.TheJeep;

import MM.IAPHandler;
import MM.IAPListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import key.Input;

import mm.sms.purchasesdk.SMSPurchase;

import util.GetTime;
import util.MediaManager;
import util.Tools;

public class GameTheJeep_MIDlet extends Activity 
{
	
	/**
	 * Set in onCreate; null until then.
	 */
	public static GameTheJeep_MIDlet gm=null;
	/** 指向主画布的引用 */
	public static CanvasLAN cl = null;
	
	/**
	 * Created on first use by showProgressDialog and reused after that.
	 */
	private ProgressDialog mProgressDialog;
	 /**
     * 计费令牌监听类
     */
    public IAPListener mListener;

    /**
     * MM计费SDK对象
     */
    public SMSPurchase purchase;

	/**
	 * GetTime.getTime runs before super.onCreate; gm is assigned before the canvas is built.
	 */
	public void onCreate(Bundle savedInstanceState) {
        GetTime.getTime();
		super.onCreate(savedInstanceState);
		MobclickAgent.setAutoLocation(true);
		
		gm=this;
		// Android requires requestWindowFeature to be called before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		cl = new CanvasLAN(this);
		setContentView(cl);
		Tools.setResources(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        //MM计费相关
      	// 令牌管理类
      	IAPHandler iapHandler = new IAPHandler(this);
      		
      	// 计费监听类
      	mListener = new IAPListener(this,iapHandler);
      		
      	purchase = SMSPurchase.getInstance();
      	// The two SDK calls are in separate try blocks, so a failure in setAppInfo is printed and
      	// smsInit is still attempted.
      	try {
      		// 设置计费的应用ID和计费密钥
      		purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY");
      	} catch (Exception e) {
      		e.printStackTrace();
      	}
      	try {
      		purchase.smsInit(this, mListener);
      	} catch (Exception e) {
      		e.printStackTrace();
      	}
      //上面都是MM计费相关
	}
	
	@Override
	protected void onDestroy() {
		System.out.println("=============================onDestroy");
		// Ends this app's own process.
		android.os.Process.killProcess(android.os.Process.myPid());
		cl.hideNotify();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		System.out.println("=============================onPause");
		// The canvas is notified before super.onPause, and analytics after it.
		cl.hideNotify();
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	@Override
	protected void onRestart() {
		System.out.println("=============================onRestart");
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		System.out.println("=============================onResume");
		// Mirrors onPause: the canvas is notified before super.onResume.
		cl.showNotify();
		super.onResume();
        MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStart() {
		System.out.println("=============================onStart");
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		System.out.println("=============================onStop");
		super.onStop();
	}
	 
    @Override  
    protected void onSaveInstanceState(Bundle outState) {  
        System.out.println("debug=========onSaveInstanceState");  
        super.onSaveInstanceState(outState);  
    }
	
    @Override  
    protected void onRestoreInstanceState(Bundle savedInstanceState) {  
        System.out.println("debug=========onRestoreInstanceState");  
        super.onRestoreInstanceState(savedInstanceState);  
    }
    
/**
 * 手机物理回退处理
 * @param keyCode
 * @param event
 * @return
 */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	Log.v("keyEvent","系统返回键抬起");
    	// Keys other than back fall through, but true is still returned for every key.
    	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// While the game is running, back only pauses, and only when the mission is not
			// already paused, so pressing it again has no effect.
			if(CanvasLAN.getGameState()==CanvasLAN.GAME_START){
				if(Mission.getMissionState()!=Mission.MISSION_PAUSE){
					MediaManager.playerSound(CanvasLAN.isPause, MediaManager.soundData1);
					if(!CanvasLAN.isMusic){
						// With music off, the pause screen's music button is put into state 1.
						GameUI.button_gamePause_music.setButtonState((byte)1);
					}
					Mission.curMissionState=Mission.MISSION_PAUSE;
				}
			}else{
				// Outside a running game, "确定" finishes the activity, and "返回" just lets the
				// dialog close.
				new AlertDialog.Builder(this)
		        .setTitle("游戏提示:")
		        .setMessage("确定退出游戏?")
		        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	finish();
		            }
		        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	
		            }
		        }).show();
			}
			break;
		}
    	// Returning true marks the key as handled, so the default back action does not run and the
    	// dialog is the only exit path here.
    	return true;
    }
    
	  private void showProgressDialog() {
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.setMessage("请稍候.....");
			}
			// Checking isShowing keeps repeated calls from stacking dialogs.
			if (!mProgressDialog.isShowing())
				mProgressDialog.show();				
	 }

	public void dismissProgressDialog() {
			if (mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();
	 }

	public void showDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
		// A null message falls back to "Undefined error".
		builder.setMessage(msg == null ? "Undefined error" : msg);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * True after the screen turns off and false after unlock, so the resume step at registration
	 * runs only while the screen has not gone off.
	 */
	boolean isShow=false;
	/**
	 * Each call builds and registers a new receiver. Screen-off and unlock broadcasts then drive
	 * pausing state and music.
	 */
	public void registerScreenActionReceiver() {
        IntentFilter filter = new IntentFilter();  
        filter.addAction(Intent.ACTION_SCREEN_OFF);  
        filter.addAction(Intent.ACTION_SCREEN_ON);  
        filter.addAction(Intent.ACTION_USER_PRESENT); 
         
        BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {  
            @Override 
            public void onReceive(Context context, Intent intent) {  
                String action = intent.getAction();  
                if (Intent.ACTION_SCREEN_ON.equals(action)) {  
                    System.out.println( "screen is on...");  
                    
                }
                else if (Intent.ACTION_SCREEN_OFF.equals(action)) {  
                    System.out.println("screen is off...");
                    isShow=true;
                }                 
                else if (Intent.ACTION_USER_PRESENT.equals(action)) {  
                    // On unlock: clear the off mark, unpause, drop held buttons, and restart the
                    // menu or in-game music player if music is on.
                    System.out.println( "screen is unlock...");  
                    isShow=false;
                    CanvasLAN.isPause=false;
    	    		Input.clearButton();
    	    		if(CanvasLAN.isMusic){
    	    			if(CanvasLAN.getGameState()!=CanvasLAN.GAME_START){
    	    				CanvasLAN.playerMenu.start();
    	    			}else{
    	    				CanvasLAN.playerRunGame.start();
    	    			}
    	    		}
                }   
            }  	
        };
        // Registering while the screen is not marked off resumes at once, with the same steps as
        // an unlock.
        if(!isShow){
        	CanvasLAN.isPause=false;
    		Input.clearButton();
    		if(CanvasLAN.isMusic){
    			if(CanvasLAN.getGameState()!=CanvasLAN.GAME_START){
    				CanvasLAN.playerMenu.start();
    			}else{
    				CanvasLAN.playerRunGame.start();
    			}
    		}
        }
        // Broadcasts reach the receiver only after this call.
        registerReceiver(mBatInfoReceiver, filter);  
    }
}
