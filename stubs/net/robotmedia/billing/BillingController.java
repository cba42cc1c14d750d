// Stand-in for the billing library (billing services are not rebuilt): a restore answers unpaid, so
// no purchase comes back; it only marks the transactions as restored.
package net.robotmedia.billing;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

public class BillingController
{
	private static final String TRANSACTIONS_RESTORED = "net.robotmedia.billing.transactionsRestored";

	public static boolean isTransactionsRestored(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(TRANSACTIONS_RESTORED, false);
	}

	/**
	 * Marks the restore done at once and synchronously, with no request sent; the library instead
	 * asks the billing service and marks it only when the service answers.
	 */
	public static void restoreTransactions(Context context)
	{
		Log.v("BillingController", "restoreTransactions: no purchases");
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(TRANSACTIONS_RESTORED, true).commit();
	}
}
