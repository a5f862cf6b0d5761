package app.bankdetails.state;

/**
 * The fragment component's injector for BsBottomSheetDialog (Hilt's generated injector interface);
 * the dialog has no injected fields, so it declares no member.
 */
public interface DialogComponent {
}
