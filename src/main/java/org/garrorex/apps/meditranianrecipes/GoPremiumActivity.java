/*
 * Shows the premium upgrade screen and runs the purchase of the "milk_shake" product through a
 * BillingProcessor that reports back to this activity. onCreate builds the processor, wires a back
 * button and a buy button that ignores quick repeat taps, and disables the buy button if the
 * product is already owned. A reported purchase closes the screen. Results from the purchase flow
 * come back through onActivityResult and are handed to the processor first.
 */
package org.garrorex.apps.meditranianrecipes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class GoPremiumActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    BillingProcessor bp;
    ImageView btnBack;
    Button probtn;
    Dialog dialog;
    private long mLastClickTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.go_premium);
        // The activity is passed as the handler, so the billing callbacks below run on this
        // screen.
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
        btnBack = (ImageView) findViewById(R.id.proback);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    onBackPressed();
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        probtn = (Button) findViewById(R.id.premium_now);
        probtn.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // ignore repeated taps within one second
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        // Only accepted taps move mLastClickTime. Example: taps at 5000 ms and
                        // 5600 ms give 600 < 1000, so the second is dropped; a tap at 6100 ms
                        // gives 1100 and starts the purchase.
                        mLastClickTime = SystemClock.elapsedRealtime();
                        bp.purchase(GoPremiumActivity.this, "milk_shake");

                    }
                }
        );
        // This runs after setOnClickListener, which makes a view clickable, so setClickable(false)
        // here is what keeps an owned product's button inert.
        if (bp.isPurchased("milk_shake")){
            probtn.setText("Purchased");
            probtn.setClickable(false);
        }

    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        finish();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Error codes 101 and 102 launch the same purchase again; every other code is ignored.
        if (errorCode==101 || errorCode==102 ){
            bp.purchase(GoPremiumActivity.this, "milk_shake");
        }
    }

    @Override
    public void onBillingInitialized() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The billing processor must see the result to finish the purchase flow and fire its
        // callbacks; only results it does not claim reach the dialog dismissal.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
