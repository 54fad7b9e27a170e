// Stand-in for the label printer maker's SDK (LPAPI), which no registry serves, and for the
// Bluetooth label printer it drives: a plain printer that connects to any MAC address. Each
// report reaches the callback later, on the main looper; each committed label is written to
// standard output, a line per item in the order drawn.
package com.dothantech.lpapi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dothantech.printer.IDzPrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Opening records the address and queues Connecting, then Connected, on the main looper, and the
 * state field changes only when those queued reports run, so commitJobWithParam called before the
 * looper turns returns false. startJob clears the label and each draw call appends to it, while a
 * commit leaves the label in place. closePrinter drops every queued report, including a pending
 * print result, and sets the state to Disconnected at once.
 */
public class LPAPI {

    public interface Callback {
        void onStateChange(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterState state);

        void onProgressInfo(IDzPrinter.ProgressInfo info, Object addiInfo);

        void onPrintProgress(IDzPrinter.PrinterAddress address, Object printData, IDzPrinter.PrintProgress progress, Object addiInfo);

        void onPrinterDiscovery(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterInfo info);
    }

    public static final class Factory {
        public static LPAPI createInstance(Callback callback) {
            return new LPAPI(callback);
        }
    }

    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> label = new ArrayList<>();
    private IDzPrinter.PrinterAddress address;
    private IDzPrinter.PrinterState state = IDzPrinter.PrinterState.Disconnected;

    private LPAPI(Callback callback) {
        this.callback = callback;
    }

    public boolean openPrinterByAddress(IDzPrinter.PrinterAddress address) {
        if (address == null || TextUtils.isEmpty(address.macAddress)) {
            return false;
        }
        this.address = address;
        reportState(IDzPrinter.PrinterState.Connecting);
        reportState(IDzPrinter.PrinterState.Connected);
        return true;
    }

    public IDzPrinter.PrinterState getPrinterState() {
        return state;
    }

    public void closePrinter() {
        handler.removeCallbacksAndMessages(null);
        address = null;
        state = IDzPrinter.PrinterState.Disconnected;
    }

    public void quit() {
        closePrinter();
    }

    public void startJob(double width, double height, int orientation) {
        label.clear();
        label.add(String.format(Locale.ROOT, "label %s x %s, orientation %d", width, height, orientation));
    }

    public void drawTextRegular(String text, double x, double y, double width, double height, double fontHeight, int fontStyle) {
        label.add(String.format(Locale.ROOT, "  text \"%s\" at (%s, %s) size %s x %s font %s style %d",
                text, x, y, width, height, fontHeight, fontStyle));
    }

    public void drawText(String text, double x, double y, double width, double height, double fontHeight) {
        drawTextRegular(text, x, y, width, height, fontHeight, 0);
    }

    public void draw2DQRCode(String text, double x, double y, double width) {
        label.add(String.format(Locale.ROOT, "  qrcode \"%s\" at (%s, %s) size %s", text, x, y, width));
    }

    public boolean commitJobWithParam(Bundle param) {
        if (state != IDzPrinter.PrinterState.Connected && state != IDzPrinter.PrinterState.Connected2) {
            return false;
        }
        System.out.println(String.join("\n", label));
        final IDzPrinter.PrinterAddress printed = address;
        handler.post(() -> callback.onPrintProgress(printed, param, IDzPrinter.PrintProgress.Success, null));
        // The printer is idle again once the label is out.
        reportState(IDzPrinter.PrinterState.Connected);
        return true;
    }

    private void reportState(IDzPrinter.PrinterState next) {
        handler.post(() -> {
            state = next;
            callback.onStateChange(address, next);
        });
    }
}
