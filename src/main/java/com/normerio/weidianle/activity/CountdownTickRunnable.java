/*
 * Runs one countdown step. While countdownSeconds is positive it keeps buyButton unclickable; at
 * zero or below it re-enables the button and cancels countdownTimer.
 */
package com.normerio.weidianle.activity;

class CountdownTickRunnable implements Runnable{
	final CountdownTask task;
	CountdownTickRunnable(CountdownTask task){
		this.task=task;
	}
	@Override
	public void run() {
		if(task.activity.countdownSeconds<=0){
			task.activity.buyButton.setEnabled(true);//按钮是否可点击
			task.activity.buyButton.setClickable(true);
			task.activity.countdownTimer.cancel();//取消计时
		}else{
			task.activity.buyButton.setClickable(false);
		}
		// The decrement also runs on the tick that cancels the timer, so countdownSeconds ends
		// below zero.
		task.activity.countdownSeconds--;//计时器减一
	}
}
