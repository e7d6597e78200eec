/*
 * Cocos2d-x activity that loads the native game and routes in-app purchases through GameInterface
 * billing. buttonClick, buttonClick2 and buttonClick5 put a flow number in the static num and post
 * the point as a Message's what to mHandler. The handler copies the point into lastPoint and, by
 * num, starts billing with an item code looked up from the point, exits, or shows a quiz-result
 * toast. The two pay callbacks read lastPoint again to pick which native Cocos2dxRenderer method
 * hears the outcome, so num and lastPoint form state shared across the whole purchase.
 */
package com.cyritec.threekindomsrun;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class ThreeKindomsRun extends Cocos2dxActivity{

	  public Cocos2dxGLSurfaceView onCreateView() {
			Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
			// Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
			// stencil buffer.
			glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
			return glSurfaceView;
		 }
	 	/**
	 	 * Hold this activity for the static callbacks and toasts; both are set in onCreate.
	 	 */
	 	public static Activity gameactivity;
	 	public static Context context;
	    public static String name = "";
	    public static float money = 0;
	    public static int unms;
	    private int mon;
	    private String str;
	    private String id;
	    /**
	     * Created in onCreate, so the static posting methods fail with a NullPointerException if
	     * called before it.
	     */
	    private static Handler mHandler;
	    /**
	     * Flow selector set to 1, 2 or 3 by the posting methods; the handler reads it when the
	     * message is handled, not when it is posted.
	     */
	    public static int num;
	    /**
	     * Point of the most recently handled message, read later by payCallback and payCallback2.
	     */
	    static int lastPoint;
	 	@Override 
	    protected void onCreate(Bundle savedInstanceState) {
	     	// Set before super.onCreate so anything reached from it already sees these statics.
	     	gameactivity = this;
	     	context = this;
	 	    super.onCreate(savedInstanceState);
	 	    GameInterface.initializeApp(this);
	 	  	setstreamvolume();
	 	    // Built on the thread running onCreate, so billing and toasts run on that looper even
	 	    // when a buttonClick method is called from another thread.
	 	    mHandler = new Handler(new Handler.Callback() {  
	                public boolean handleMessage(Message msg) {  
	                	lastPoint = msg.what; 
	                	// num selects the flow: 1 and 2 start billing, 3 shows the quiz result
	                	switch (num) {
							case 1:
			                	GameInterface.doBilling(gameactivity, true, true, getIdBynum(lastPoint), null,payCallback);
								break;
							case 2:
								// In flow 2, point 11 leaves the game instead of billing.
								if (lastPoint == 11) {
									gamefinish();
								}else {
									GameInterface.doBilling(gameactivity, true, true, getIdBynum2(lastPoint), null,payCallback2);
								}
								break;
								
							case 3:
								// Point 1 shows a correct-answer toast, 0 a wrong-answer toast,
								// and any other point shows nothing.
								if (lastPoint == 1) {
									Toast.makeText(context, "恭喜你回答正确", Toast.LENGTH_SHORT).show();	
		                		}else if(lastPoint == 0){
		                			Toast.makeText(context, "回答错误", Toast.LENGTH_SHORT).show();
		                		}
								break;
	                	}
	                	return true;
	                }  
	             });  
	 	}
	 	private void gamefinish() {
			GameInterface.exit(this);
		}
	 	/**
	 	 * Maps a flow-1 point to its billing code and also sets mon and str, e.g. 7 gives "007"
	 	 * with mon 800; an unlisted point leaves id unchanged, so the last code found is returned,
	 	 * or null before any match.
	 	 */
	 	public String getIdBynum(int num) {
			switch (num) {
			case 6:
				id =  "006";
				mon  = 600;
				str = "25000宝石";
				break;
			case 7:
				id =  "007";
				mon = 800;
				str = "60000宝石";
				
				break;
			case 8:
				id = "008";
				mon = 1000;
				str = "100000宝石";
				
				break;
			case 4:
				id = "004";
				mon = 200;
				str = "神盾";
				
				break;
			case 3:
				id = "003";
				mon = 200;
				str = "霸体";
				
				break;
			}
			return id;
		}
		/**
		 * Flow-2 lookup, e.g. 13 gives "012"; 12 and 14 both give "011", so only lastPoint tells
		 * those two apart when the callback runs.
		 */
		public String getIdBynum2(int num) {
			switch (num) {
			case 1:
				id = "001";
				mon = 1000;
				str = "每日礼包";
				
				break;
			case 2:
				id =  "002";
				mon = 200;
				str = "宝箱";
				
				break;
			case 3:
				id =  "003";
				mon = 200;
				str = "霸体";
				
				break;
			case 4:
				id =  "004";
				mon = 200;
				str = "神盾";
				
				break;
			case 5:
				id = "005";
				mon = 1000;
				str = "宠物小白";
				
				break;
			case 9:
				id = "009";
				mon = 200;
				str = "复活";
				break;
			case 10:
				id = "010";
				mon  = 600;
				str = "退出礼包";
				break;
			case 13:
				id = "012";
				mon = 800;
				str = "首次礼包";
				break;
			case 12:
				id = "011";
				mon = 600;
				str = "抽奖";
				break;
				case 14:
				id = "011";
				mon = 600;
				str = "抽奖";
				break;
			}
			return id;
		}
	 	
	public static int dangqianjiedian ;
	
	/**
	 * Flow 1: billing with getIdBynum and payCallback.
	 */
	public static void buttonClick(int point){
		Log.e("e", "sendCheckFeeMessage~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+point);
		 Message ms =  new Message();
		 ms.what = point;
		 num = 1;
		 mHandler.sendMessage(ms);
	}
	
	/**
	 * Flow 2: billing with getIdBynum2 and payCallback2, or exit for point 11.
	 */
	public static void buttonClick2(int point){
		Log.e("e", "sendCheckFeeMessage~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+point);
		 Message ms =  new Message();
		 ms.what = point;
		 num = 2;
		 mHandler.sendMessage(ms);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameInterface.exit(this);
		}
		// Returning false leaves every key, back included, to the default handling after the exit
		// call.
		return false;

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
		 
	 static {
	        // Loaded when the class loads, before any native Cocos2dxRenderer method can be
	        // reached.
	        System.loadLibrary("cocos2dcpp");
	 }
	 private void setstreamvolume()
	    {
	      // Music off sets the music stream to 0, otherwise to 30; flag 0 shows no volume UI.
	      if (!GameInterface.isMusicEnabled())
	      {
	        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
	        return;
	      }
	       AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	       audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 30, 0);
	    }

		 
		 static GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

				@Override
				public void onResult(int resultCode, String billingIndex, Object obj) {
					String result = "购买道具：[" + billingIndex + "] ";
					switch (resultCode) {
					case GameInterface.BILLING_RESULT_SUCCEED:
						result += "成功！";
						// Points above 5 (the gem items 6, 7 and 8) report their own point, e.g. 7
						// calls nativeDealCompleteqiandao(7); point 4 reports 3 to one method and
						// any other point reports 3 to the other.
						if (lastPoint>5) {
							Cocos2dxRenderer.nativeDealCompleteqiandao(lastPoint);

						}else if (lastPoint == 4) {
							Cocos2dxRenderer.nativeDealCompletedaoju(3);

						}else {
							Cocos2dxRenderer.nativeDealCompletedaojus(3);

						}
						break;
					case GameInterface.BILLING_RESULT_FAILED:
						result += "失败！";
						// On failure or cancel only points 4 and 3 report 0; the gem points get no
						// native call.
						if (lastPoint == 4) {
							Cocos2dxRenderer.nativeDealCompletedaoju(0);
						}
						else if(lastPoint == 3){
							Cocos2dxRenderer.nativeDealCompletedaojus(0);

						}
						break;
					default:
						result += "取消！";
						if (lastPoint == 4) {
							Cocos2dxRenderer.nativeDealCompletedaoju(0);
						}else if(lastPoint == 3){
							Cocos2dxRenderer.nativeDealCompletedaojus(0);

						}
						break;
					}
					// Shown for every result code, with the item code and outcome.
					Toast.makeText(gameactivity, result, Toast.LENGTH_SHORT).show();
				}
			};
			static GameInterface.IPayCallback payCallback2 = new GameInterface.IPayCallback() {

				@Override
				public void onResult(int resultCode, String billingIndex, Object obj) {
					String result = "购买道具：[" + billingIndex + "] ";
					switch (resultCode) {
					// Only success reaches native code here; failure and cancel just show the
					// toast.
					case GameInterface.BILLING_RESULT_SUCCEED:
						result += "成功！";
						
						if (lastPoint == 1) {
							Cocos2dxRenderer.nativemr(1);
						}else if (lastPoint == 2 || lastPoint == 3 || lastPoint == 4 || lastPoint == 5) {
							// Points 2 to 5 pass the point itself as the item number.
							Cocos2dxRenderer.nativedaoju(lastPoint);
						}else if (lastPoint == 9) {
							// revive is reported to native code from a separate thread
							 Thread thread = new Thread() { 
						            @Override 
						            public void run() { 
						            	  Cocos2dxRenderer.nativeDealCompletefuhuo(100);
						            } 
						    }; 
						    thread.start();

						}else if (lastPoint ==10) {
							Cocos2dxRenderer.nativexet(1);
						}else if (lastPoint ==13) {
							Cocos2dxRenderer.nativsouci(1);
						}else if (lastPoint ==12) {
							Cocos2dxRenderer.nativeChoujiang(1);
						}
						else if (lastPoint ==14) {
							Cocos2dxRenderer.nativeChoujiang2(1);
						}
						break;
					case GameInterface.BILLING_RESULT_FAILED:
						result += "失败！";
						break;
					default:
						result += "取消！";
						break;
					}
					Toast.makeText(gameactivity, result, Toast.LENGTH_SHORT).show();
				}
			};
			
		/**
		 * Only records the point in dangqianjiedian.
		 */
		public static void buttonClick3(int point) {
			dangqianjiedian = point;
		}
				public static void buttonClick4(int point) {
					// Points 1 to 7 each show a prize toast; any other point shows nothing.
					if (point == 1) {
					Toast.makeText(context, "抽奖成功获得霸体2个", Toast.LENGTH_SHORT).show();
					
				}else if (point == 2) {
					Toast.makeText(context, "抽奖成功获得神盾2个", Toast.LENGTH_SHORT).show();
					
				}
				else if (point == 3) {
					Toast.makeText(context, "抽奖成功获得霸体5个", Toast.LENGTH_SHORT).show();
					
				}
				else if (point == 4) {
					Toast.makeText(context, "抽奖成功获得神盾5个", Toast.LENGTH_SHORT).show();
					
				}else if (point == 5) {
					Toast.makeText(context, "抽奖成功获得宠物小白", Toast.LENGTH_SHORT).show();
					
				}else if (point == 6) {
					Toast.makeText(context, "抽奖成功获得宝石300个", Toast.LENGTH_SHORT).show();
					
				}
				else if (point == 7) {
					Toast.makeText(context, "抽奖成功获得宝石500个", Toast.LENGTH_SHORT).show();
					
				}
				}
				/**
				 * Flow 3: the handler shows the quiz-result toast for points 1 and 0.
				 */
				public static void buttonClick5(int point) {
					Message ms =  new Message();
					 ms.what = point;
					 num = 3;
					 mHandler.sendMessage(ms);
				}
				
				/**
				 * The point argument is not used.
				 */
				public static void buttonClick6(int point) {
					Cocos2dxRenderer.natibgxs("");
				}
	 
}
