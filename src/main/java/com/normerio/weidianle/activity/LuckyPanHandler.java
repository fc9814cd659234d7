/*
 * Drives the lucky pan for LuckyPanActivity. Message 1, sent by RafflePrizeCallback once prize
 * names are in results, labels the pan and wires the start button. Message 3, sent by
 * RaffleCountCallback after storing drawCount, either starts a spin or, if one is running, stops
 * it and schedules DelayedDrawTask. Message 2, from that task three seconds later, shows the
 * outcome. Messages 504-506 close the loading dialog and report a network failure once.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.RaffleDrawer;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.Random;
import java.util.Timer;

class LuckyPanHandler extends Handler {
	final LuckyPanActivity activity;
	
	LuckyPanHandler(LuckyPanActivity referActivity) {
		activity = referActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			activity.luckyPanView.setPrizeNames(activity.results);
			activity.startButton.setOnClickListener(new LuckyPanDrawClickListener(this));
			break;
		case 2:
			// A prizeIndex of -1 means no prize was drawn. The last entry of results is the filler
			// name added by RafflePrizeCallback, so that name is shown as a toast.
			if(activity.prizeIndex==-1){
				Toast.makeText(activity.getApplicationContext(),
						activity.results.get(activity.results.size()-1), Toast.LENGTH_SHORT).show();
			}
			else
			{
				activity.showResultDialog(
						"恭喜您抽中‘"+activity.results.get(activity.prizeIndex)+"’！"+"赶快去完善收货地址，坐等收奖！",
						Gravity.CENTER, 
						null,
						null, 
						activity.screenWidth/6*5, 
						R.layout.dialog_tips_luckpan, 
						R.id.tvId,
						0);
			}
			break;
		case 3:
			if (activity.luckyPanView.isSpinning() == false) {
				// The draw count is checked before the score, so a user at the daily cap sees the
				// limit toast even if their score is also below usedScore.
				if(Long.parseLong(activity.drawCount)>=activity.raffleActivity.getMaxTimesPerDay())
				{
					Toast.makeText(activity.getApplicationContext(), "次数已达上限，明天再来哦！~", Toast.LENGTH_SHORT).show();
				}
				else if(Long.parseLong(activity.currentUser.getMemberScore())<activity.raffleActivity.getUsedScore())
				{
					Toast.makeText(activity.getApplicationContext(), "积分不足！", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The index from RaffleDrawer.draw is used for both prizes and results. The
					// two line up because RafflePrizeCallback adds each prize to both lists in the
					// same order.
					activity.prizeIndex = RaffleDrawer.draw(activity.prizes);
					activity.startButton.setImageResource(R.drawable.stop);
					if(activity.prizeIndex==-1)
					{
						Random random = new Random();
						// With no prize, the pan must stop on a filler slot. When the last two
						// entries match, as with two fillers, one is picked at random. For
						// example, 4 prizes give 6 entries and a stop on slot 4 or 5. Otherwise
						// slot size-1 is used.
						if (activity.results.get(activity.results.size()-1).equals(activity.results.get(activity.results.size()-2)))//同样的奖项
						{
							activity.luckyPanView.startSpin(random.nextInt(2)==0?(activity.results.size()-1):(activity.results.size()-2));
						}
						else
						{
							activity.luckyPanView.startSpin(activity.results.size()-1);
						}
						
						//记录每次抽奖历史
						activity.addRaffleHistory("0","");
					}
					else
					{
						activity.luckyPanView.startSpin(activity.prizeIndex);
						
						//记录每次抽奖历史
						activity.addRaffleHistory("1",activity.prizes.get(activity.prizeIndex).getPrizeId());
					}
				}
				
				
			}else if (activity.luckyPanView.isStopping() == false) {
				// A message 3 that arrives while spinning and not yet stopping resets the button
				// image, stops the pan and delays the result by 3000 ms. One that arrives while
				// already stopping does nothing.
				activity.startButton.setImageResource(R.drawable.start);
				activity.luckyPanView.stopSpin();
				new Timer().schedule(new DelayedDrawTask(this), 3000);
			}
			break;
		case 504:// 没有网络
			LoadingDialog.dismissLoading();
			if (activity.firstLoad == true) {
				Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		case 505:// 连接出错
			LoadingDialog.dismissLoading();
			if (activity.firstLoad == true) {
				Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		case 506:// 超时
			LoadingDialog.dismissLoading();
			if (activity.firstLoad == true) {
				Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				activity.firstLoad = false;
			}
			break;
		}
	}
}
