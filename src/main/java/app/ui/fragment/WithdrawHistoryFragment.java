/*
 * Puts WithHisListFrag under this package unchanged, adding no behaviour.
 */
package app.ui.fragment;

import com.zentelix.spinandearn.fragment.WithHisListFrag;

public class WithdrawHistoryFragment extends WithHisListFrag{
}
