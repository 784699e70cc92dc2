/*
 * Gates entry to the game behind a one-time activation paid with points from the AppConnect offer
 * service. onResume asks the service for the balance, and the callbacks store it as text in
 * displayText. doActive checks for a stored activation time in the "SETTING_Infos" preferences; if
 * there is none it shows a dialog whose first button spends activePoint points and records the
 * time, and whose second opens the offer list. The pick button starts MainActivity with the typed
 * name only once actFlag is set.
 */
package com.android.by.dapigu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

public class IntoActivity extends Activity implements UpdatePointsNotifier {


    public static int AD_Visibility = 50;
    
    /**
     * Static, so once set it stays true for the whole process, across new instances of this
     * activity.
     */
    public static boolean actFlag = false;
    
	/**
	 * The activate button parses this with Integer.parseInt, so it must hold a plain integer.
	 */
	private String displayText = "0"; // 积分文本
	final Handler mHandler = new Handler();
	boolean update_text = false;// 更新积分文本

	/**
	 * Kept so the activate listener can close the dialog after a successful activation.
	 */
	AlertDialog activeDialog = null;
    
    private int activePoint = 20;       //激活需要的积分
	//请求更新应用积分回调接口失败时执行
	public void getUpdatePointsFailed(String stringError)
	{
		// On failure the balance reads as 0, so activation reports too few points.
		update_text = true;
		displayText = "0";
	}
	
	//必须要实现的方法
	//请求更新应用积分回调接口成功时执行
	public void getUpdatePoints(String currencyName, int pointTotal)
	{
		update_text = true;
		displayText = "" + pointTotal;
	}
	
	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 隐藏电池和时间条
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //游戏在运行过程中，如果你还想要通过按键控制声音的大小，并且只控制游戏的声音，那么还需要设置：
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.main);
        
        
        //启动后台服务
        startService(new Intent(IntoActivity.this, StartService.class));
        
        
        // Before activation, a tap re-runs doActive, which shows the activation dialog again.
        ImageButton pickButton = this.findViewById(R.id.btn_pick);
        pickButton.setOnClickListener(new View.OnClickListener() {  
             @Override
           public void onClick(View v) {
        	 if (actFlag){        		 
           			Intent mainIntent = new Intent(IntoActivity.this, MainActivity.class);
           			String sname =  ((EditText) findViewById(R.id.searchNum)).getText().toString();
           			// Passes the EditText contents as the "sname" extra, an empty string if
           			// nothing was typed.
           			mainIntent.putExtra("sname", sname);
           			IntoActivity.this.startActivity(mainIntent);
           			// Finishing removes this screen from the back stack, so back from MainActivity
           			// does not return here.
           			IntoActivity.this.finish();
        	 }else{
        		 doActive();
        	 }
           }
          });
        
        
		//检查激活状态
        doActive();
    }

	@Override
	protected void onResume() {
		// Results arrive later through getUpdatePoints or getUpdatePointsFailed on this object, so
		// displayText holds the older value until the reply comes.
		AppConnect.getInstance(IntoActivity.this).getPoints(
				IntoActivity.this);
		super.onResume();
	}
	
	 public void doActive() {

	        SharedPreferences settings = getSharedPreferences("SETTING_Infos", MODE_PRIVATE);
	        // A missing key reads as 0, meaning not activated; any stored time counts as
	        // activated, with no expiry check.
	        long actDate = settings.getLong("actDate", 0);   
	        if (0 == actDate){      
	        	
	            activeDialog = CustomAlertDialogUtils.createAlertDialogWithoutTitle(this,
	    				"尚未激活，激活后才能使用。激活需要"+activePoint+"个积分。积分完全免费获得，您只要在推荐应用里面下载应用，安装后确保联网一次，就可以免费获取相应的积分。谢谢支持！",
	    				"激活", "免费拿积分",
						new OnClickListener() {
							@Override
							public void onClick(View view) {

								try {
									SharedPreferences settings = getSharedPreferences("SETTING_Infos", MODE_PRIVATE);
									// Any exception, such as a non-numeric displayText, is
									// swallowed and the click does nothing.
									int points = Integer.parseInt(displayText);
				                    // With the cost of 20, a balance of "35" passes and 20 points
				                    // are requested; "12" shows the not-enough-points toast.
				                    if (points >= activePoint){
				                        // The spend request is only sent here; activation is saved
				                        // right away without waiting for this object's points
				                        // callbacks.
				                        AppConnect.getInstance(IntoActivity.this)
				                                .spendPoints(activePoint, IntoActivity.this);
				                        
				                    	SharedPreferences.Editor editor = settings.edit();
				                    	editor.putLong("actDate",System.currentTimeMillis());
				                    	editor.commit();

					                	actFlag  = true;
				                        
				                        Toast.makeText(IntoActivity.this, "激活成功", Toast.LENGTH_SHORT).show();
				                        
				                        activeDialog.dismiss();
				                    }else{
				                    	Toast.makeText(IntoActivity.this, "积分不足", Toast.LENGTH_SHORT).show();
				                    }
					            } catch (Exception e) {
					            }								
							}
						},new OnClickListener() {
							@Override
							public void onClick(View view) {

								// Opens the offer list and leaves the dialog open; the balance is
								// fetched again when this activity next resumes.
								AppConnect.getInstance(IntoActivity.this)
			                    .showOffers(IntoActivity.this);								
							}
						});
	        }else{
	        	actFlag = true;
	        }
	    }
}
