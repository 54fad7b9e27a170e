/*
 * Prints labels on a label printer from fields passed in the launching Intent and then returns a
 * result to the caller. onCreate reads the extras and builds the printer address. It then opens
 * the printer through LPAPI with mCallback attached. When the callback reports a connected state,
 * onPrint is posted to mHandler, and printLabel lays out and commits one job. Each Success report
 * raises sum. Once sum reaches num, the printer is closed and RESULT_OK is returned. The window is
 * made fully transparent, so the screen shows nothing while this runs.
 */
package com.talterio.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.dothantech.lpapi.LPAPI;
import com.dothantech.printer.IDzPrinter;

public class StartPrintActivity extends Activity {

    /**
     * The Handler is bound to the looper of the thread that creates the activity, so onPrint runs
     * there rather than inside the LPAPI callback.
     */
    private final Handler mHandler = new Handler();
    /**
     * sum counts the Success reports and also numbers the labels as sum+1. For example, with sum 0
     * and num 3 the label reads "1/3".
     */
    private int sum = 0;//计数
    private LPAPI api;
    /**
     * The callback shares sum, num and api with the activity and is registered through
     * LPAPI.Factory.createInstance in onCreate.
     */
    private final LPAPI.Callback mCallback = new LPAPI.Callback() {

        @Override
        public void onStateChange(final IDzPrinter.PrinterAddress printerAddress, final IDzPrinter.PrinterState printerState) {
            switch (printerState) {
                // Connected and Connected2 both start printing, and any other state is ignored.
                case Connected:
                case Connected2:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPrint();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgressInfo(final IDzPrinter.ProgressInfo arg0, final Object arg1) {
        }

        @Override
        public void onPrintProgress(IDzPrinter.PrinterAddress printerAddress, Object o, IDzPrinter.PrintProgress printProgress, Object o1) {
            switch (printProgress) {
                case Success:
                    sum += 1;
                    // With num 2, the first Success leaves sum at 1 and the screen open. The
                    // second Success raises sum to 2 and finishes the screen. If num is 0 or
                    // negative, the first Success finishes it.
                    if (sum >= num) {
                        api.closePrinter();
                        Intent intent = new Intent();
                        intent.putExtra("url", "");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                    break;
                case Failed:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPrinterDiscovery(IDzPrinter.PrinterAddress printerAddress, IDzPrinter.PrinterInfo printerInfo) {

        }
    };
    private IDzPrinter.PrinterAddress mPrinterAddress = null;
    /**
     * This name is turned into an IDzPrinter.AddressType with valueOf in onCreate, so it must
     * match an enum constant name or onCreate throws IllegalArgumentException.
     */
    private String addressType = "SPP";
    private String qrcodeInfo = "";
    private String title = "";
    private String person = "";
    private String name = "";
    private String amount = "";
    private String date = "";

    private String shownName = "";
    /**
     * This stays null if no Intent arrives, and every field read with getStringExtra becomes null
     * when its extra is absent.
     */
    private String macAddress;
    private String printDate = "";
    private String type = "";
    private String supplier = "";
    private String expire = "";
    private String expiration = "";
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        // Alpha 0 makes the whole window invisible while the printer work runs.
        getWindow().getDecorView().setAlpha(0f);
        Intent intent = getIntent();
        if (intent != null) {
            shownName = intent.getStringExtra("shownName");
            macAddress = intent.getStringExtra("macAddress");
            printDate = intent.getStringExtra("printDate");
            title = intent.getStringExtra("title");
            qrcodeInfo = intent.getStringExtra("qrcodeInfo");
            person = intent.getStringExtra("person");
            name = intent.getStringExtra("name");
            amount = intent.getStringExtra("amount");
            date = intent.getStringExtra("date");
            type = intent.getStringExtra("type");

            // A missing type extra leaves type null, and type.equals would then throw a
            // NullPointerException.
            if (type.equals("1")) {
                supplier = intent.getStringExtra("supplier");
                expire = intent.getStringExtra("expire");
            } else if (type.equals("2")) {
                supplier = intent.getStringExtra("supplier");
                expiration = intent.getStringExtra("expiration");
            }
            // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric num,
            // so a bad value stops onCreate here.
            num = Integer.parseInt(intent.getStringExtra("num"));
        }

        // An empty addressType yields a null AddressType, while "SPP" yields the constant of that
        // name.
        IDzPrinter.AddressType addressType = TextUtils.isEmpty(this.addressType) ? null : IDzPrinter.AddressType.valueOf(this.addressType);
        // A freshly constructed address is never null, so only the openPrinterByAddress result
        // decides the branch below.
        this.mPrinterAddress = new IDzPrinter.PrinterAddress(shownName, macAddress, addressType);
        this.api = LPAPI.Factory.createInstance(this.mCallback);
        // Printing does not start here but from onStateChange once connected; if opening fails,
        // the screen finishes and the caller gets RESULT_CANCELED.
        if (this.mPrinterAddress != null && this.api.openPrinterByAddress(this.mPrinterAddress)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 50L);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The LPAPI instance is released here, and api is only null if onCreate threw before it
        // was created.
        this.api.quit();
        super.onDestroy();
    }

    /**
     * Any state other than null, Disconnected or Connecting counts as connected. The two refusing
     * cases also show a toast.
     */
    private boolean isPrinterConnected() {
        IDzPrinter.PrinterState ps = this.api.getPrinterState();
        if (ps == null || ps.equals(IDzPrinter.PrinterState.Disconnected)) {
            Toast.makeText(this, getResources().getString(R.string.pleaseconnectprinter), Toast.LENGTH_SHORT).show();
            return false;
        } else if (ps.equals(IDzPrinter.PrinterState.Connecting)) {
            Toast.makeText(this, getResources().getString(R.string.waitconnectingprinter), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private void onPrintStart() {
        Toast.makeText(this, getResources().getString(R.string.nowisprinting), Toast.LENGTH_SHORT).show();
    }

    private void onPrintSuccess() {
        Toast.makeText(this, getResources().getString(R.string.printsuccess), Toast.LENGTH_SHORT).show();
    }

    private void onPrintFailed() {
        Toast.makeText(this, getResources().getString(R.string.printfailed), Toast.LENGTH_SHORT).show();
    }


    public void onPrint() {
        printLabel();
    }

    /**
     * A 100 by 150 job is laid out with five text rows stepping 4 apart from y 2 to y 18. Type 1
     * adds supplier and expire at 22 and 26, then the QR code at y 32 and the counter at y 61.
     * Type 2 swaps the order of those two lines and puts the counter at 63. Type 0 places the QR
     * code higher, at y 20. Any other type prints only the five rows, with no QR code and no
     * counter.
     */
    private boolean printLabel() {
        this.api.startJob(100.0d, 150.0d, 0);
        this.api.drawTextRegular(title, 2.0d, 2.0d, 80.0d, 20.0d, 3.0d, 1);
        this.api.drawText(name, 2.0d, 6.0d, 80.0d, 20.0d, 3.0d);
        this.api.drawText(person, 2.0d, 10.0d, 80.0d, 20.0d, 3.0d);
        this.api.drawText(amount, 2.0d, 14.0d, 80.0d, 20.0d, 3.0d);
        this.api.drawText(printDate, 2.0d, 18.0d, 80.0d, 20.0d, 3.0d);
        if (type.equals("1")) {
            this.api.drawText(supplier, 2.0d, 22.0d, 80.0d, 20.0d, 3.0d);
            this.api.drawText(expire, 2.0d, 26.0d, 80.0d, 20.0d, 3.0d);
            this.api.draw2DQRCode(qrcodeInfo, 12.0d, 32.0d, 24.0d);
            this.api.drawText((sum + 1) + "/" + num, 18.0d, 61.0d, 40.0d, 20.0d, 3.0d);
        } else if (type.equals("2")) {
            this.api.drawText(expiration, 2.0d, 22.0d, 80.0d, 20.0d, 3.0d);
            this.api.drawText(supplier, 2.0d, 26.0d, 80.0d, 20.0d, 3.0d);
            this.api.draw2DQRCode(qrcodeInfo, 12.0d, 32.0d, 24.0d);
            this.api.drawText((sum + 1) + "/" + num, 18.0d, 63.0d, 40.0d, 20.0d, 3.0d);
        } else if (type.equals("0")) {
            this.api.draw2DQRCode(qrcodeInfo, 12.0d, 20.0d, 24.0d);
            this.api.drawText((sum + 1) + "/" + num, 18.0d, 63.0d, 40.0d, 20.0d, 3.0d);
        }
        // These job settings go to commitJobWithParam, whose boolean result onPrint discards.
        Bundle bundle = new Bundle();
        bundle.putInt("PRINT_DENSITY", 20);
        bundle.putInt("PRINT_SPEED", 3);
        bundle.putInt("GAP_TYPE", 1);
        bundle.putInt("PRINT_DIRECTION", 0);
        bundle.putInt("PRINT_COPIES", 1);
        return this.api.commitJobWithParam(bundle);
    }


    private void initialView() {
    }
}
