package com.normerio.weidianle.activity;

class CountdownTickRunnable implements Runnable{
	final CountdownTask task;
	CountdownTickRunnable(CountdownTask task){
		this.task=task;
	}
	@Override
	public void run() {
		if(task.activity.countdown<=0){
			task.activity.countdownButton.setEnabled(true);//按钮是否可点击
			task.activity.countdownButton.setClickable(true);
			task.activity.timer.cancel();//取消计时
		}else{
			task.activity.countdownButton.setClickable(false);
		}
		task.activity.countdown--;//计时器减一
	}
}
