/*
 * Finds resultStatus={ and copies the text up to the next }, so "resultStatus={9000};memo={}"
 * yields "9000".
 */
package com.normerio.weidianle.tool;

/**
 * 支付宝支付结果: 从 resultStatus={...};memo={...};result={...} 中取出 resultStatus
 */
public class PayResult {
	public String resultStatus;

	public PayResult(String rawResult) {
		// For null input, or when the prefix is absent, resultStatus stays null.
		if (rawResult == null) {
			return;
		}
		String prefix = "resultStatus={";
		int start = rawResult.indexOf(prefix);
		if (start >= 0) {
			start += prefix.length();
			resultStatus = rawResult.substring(start, rawResult.indexOf("}", start));
		}
	}
}
