// Stand-in for the printer types of the label printer maker's SDK, which no registry serves:
// only the types that StartPrintActivity names. LPAPI beside it plays the printer.
package com.dothantech.printer;

public interface IDzPrinter {

    enum AddressType { SPP }

    enum PrinterState { Disconnected, Connecting, Connected, Connected2 }

    enum PrintProgress { Success, Failed }

    final class ProgressInfo {
    }

    final class PrinterInfo {
    }

    final class PrinterAddress {
        public final String shownName;
        public final String macAddress;
        public final AddressType addressType;

        public PrinterAddress(String shownName, String macAddress, AddressType addressType) {
            this.shownName = shownName;
            this.macAddress = macAddress;
            this.addressType = addressType;
        }
    }
}
