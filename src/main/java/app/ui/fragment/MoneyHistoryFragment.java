/*
 * Puts MoneyHisListFrag under this package unchanged, adding no behaviour.
 */
package app.ui.fragment;

import com.zentelix.spinandearn.fragment.MoneyHisListFrag;

public class MoneyHistoryFragment extends MoneyHisListFrag{
}
