/* Stand-in for the WAPS offer-wall service's points callback: an ad service, not rebuilt here. */
package com.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
