package app.activity.base;

import com.zentelix.spinandearn.activity.WithdrawActivity;

import app.ads.DatabaseHelper;

import d.f.b.k.c_2;
import d.f.b.k.d_2;
import d.f.b.k.u;
import d.f.b.k.y.x0.p.a_2;

public class WithdrawCallback implements u {

    public final WithdrawActivity activity;

    public WithdrawCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c_2 u) {
        if (u.a())
        {
            int minimum_amount = a_2.b(u.a("Amount2").a.c.getValue(), Integer.class).intValue();
            activity.minimumAmount = (minimum_amount-1);
            activity.minimumAmountText.setText(DatabaseHelper.a("Minimium Withdraw Amount is :-").append(String.valueOf(minimum_amount)).toString());
            activity.refreshMinimumText();
        }else {
            activity.userRoot.a("Minimium-Widthdraw").c("Amount2").a((Object) 20000);
            activity.refreshMinimumText();
        }

    }

    @Override
    public void a(d_2 u) {
        activity.refreshMinimumText();
    }
}
