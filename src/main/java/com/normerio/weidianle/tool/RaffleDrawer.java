/*
 * Draws by cumulative probability: one uniform r in [0,1) is compared with a running sum of the
 * rates of the prizes still in stock.
 */
package com.normerio.weidianle.tool;

import com.normerio.weidianle.model.Product;

import java.util.List;
import java.util.Random;

/**
 * 大转盘抽奖：按各奖品的中奖率（Product.getWinningRate()，0 到 1 之间的小数）抽一次，
 * 已经发完的奖品（getQuantity() 不大于 0）不参与。返回抽中奖品在列表中的下标，没抽中返回 -1。
 */
public class RaffleDrawer {

	private static Random random = new Random();

	public static int draw(List<Product> prizes) {
		double r = random.nextDouble();
		double sum = 0;
		for (int i = 0; i < prizes.size(); i++) {
			Product prize = prizes.get(i);
			if (prize.getQuantity() <= 0) {
				continue;
			}
			sum += prize.getWinningRate();
			// For example, rates 0.1 and 0.2 give the bands [0,0.1) and [0.1,0.3). r = 0.25
			// returns index 1 and r = 0.5 returns -1. Prizes that are skipped add nothing to the
			// sum.
			if (r < sum) {
				return i;
			}
		}
		return -1;
	}
}
