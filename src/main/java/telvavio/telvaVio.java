/*
 * Exposes ScannerLiveView to B4A as a designer custom view and activity object. Initialize creates
 * the view, wraps it and attaches a listener that turns scanner callbacks into B4A events named
 * from the lowercased event prefix. Each event is raised only if a matching sub exists. The
 * position and size accessors cast the view's layout params to BALayout.LayoutParams, so the view
 * must first be added through AddToParent or DesignerCreateView. A scanned value is stored in a
 * field and read with getScanResult, because every event passes only true.
 */
package telvavio;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import eu.branebex.labs.android.camview.ScannerLiveView;
import eu.branebex.labs.android.camview.camera.CameraController;

@BA.Author("Example Author")
@BA.ShortName("zxScannerLiveView")
@BA.Version(1.00f)
@BA.ActivityObject
public class telvaVio extends ViewWrapper<ScannerLiveView> implements Common.DesignerCustomView
{
	private ScannerLiveView scannerView;
	private String eventName;
	private BA b4aContext;
	private boolean flashStatus;
	private CameraController controller;
	/**
	 * Holds the last decoded text. It is empty until the first scan and is overwritten by each new
	 * scan.
	 */
	private String scanresult="";

	@Override
	public void Initialize(BA ba, String eventName)
	{
		_initialize(ba, null, eventName);
	}

	@Override
	@BA.Hide
	public void _initialize(final BA ba, Object tag, String eventName)
	{
		// Event sub names are built by appending a suffix to this lowercase prefix.
		this.eventName = eventName.toLowerCase(BA.cul);
		b4aContext = ba;
		scannerView = new ScannerLiveView(b4aContext.context);

		// setObject must come before the listener is attached so that the wrapper's getObject
		// returns this view.
		setObject(scannerView);
		addListener();
	}

	@BA.Hide
	public void AddToParent(ViewGroup parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height)
	{
		// These params are the BALayout.LayoutParams type that every position and size accessor
		// below casts to.
		parent.addView(scannerView, new BALayout.LayoutParams(left, top, width, height));
	}

	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,
			Map props) {

		// The view takes the designer placeholder's parent, position and size. The placeholder is
		// removed only after its bounds have been read.
		AddToParent((ViewGroup) base.getObject().getParent(), base.getLeft(), base.getTop(),
				base.getWidth(), base.getHeight());
		base.RemoveView();

	}

	@Override
	public void setLeft(int left) {
		((BALayout.LayoutParams)scannerView.getLayoutParams()).left = left;
		// Changing the params does not move the view until the parent lays it out again, which
		// requires the view to have a parent.
		scannerView.getParent().requestLayout();
	}

	@Override
	public int getLeft() {
		return ((BALayout.LayoutParams)scannerView.getLayoutParams()).left;
	}

	@Override
	public void setTop(int top) {
		((BALayout.LayoutParams)scannerView.getLayoutParams()).top = top;
		scannerView.getParent().requestLayout();
	}

	@Override
	public int getTop() {
		return ((BALayout.LayoutParams)scannerView.getLayoutParams()).top;
	}

	@Override
	public void setWidth(int width) {
		((BALayout.LayoutParams)scannerView.getLayoutParams()).width = width;
		scannerView.getParent().requestLayout();
	}

	@Override
	public int getWidth() {
		return ((BALayout.LayoutParams)scannerView.getLayoutParams()).width;
	}

	@Override
	public void setHeight(int height) {
		((BALayout.LayoutParams)scannerView.getLayoutParams()).height = height;
		scannerView.getParent().requestLayout();
	}

	@Override
	public int getHeight() {
		return ((BALayout.LayoutParams)scannerView.getLayoutParams()).height;
	}
	
	public void startScanner()
	{
		scannerView.startScanner();
	}
	

	@BA.Hide
	public void addListener() {
		scannerView.setScannerViewEventListener(new ScannerLiveView.ScannerViewEventListener() {
			@Override
			public void onScannerStarted(ScannerLiveView scanner) {
				// Every scanner event follows this pattern: it checks for the sub and then raises
				// it with a single true argument.
				if (b4aContext.subExists(eventName + "_scanner_started"))
					b4aContext.raiseEvent2(b4aContext, false, eventName + "_scanner_started", true);
			}

			@Override
			public void onScannerStopped(ScannerLiveView scanner) {
				if (b4aContext.subExists(eventName + "_scanner_stopped"))
					b4aContext.raiseEvent2(b4aContext, false, eventName + "_scanner_stopped", true);
			}

			@Override
			public void onScannerError(Throwable err) {
				if (b4aContext.subExists(eventName + "_scan_error"))
					b4aContext.raiseEvent2(b4aContext, false, eventName + "_scan_error", true);
			}

			@Override
			public void onCodeScanned(String data) {
				// The text is stored before the event is raised so that the handler can read it
				// through getScanResult.
				scanresult = data;

				if (b4aContext.subExists(eventName + "_scanresult"))
					b4aContext.raiseEvent2(b4aContext, false, eventName + "_scanresult", true);
			}


		});
	}

	public void setPlaySound(boolean b){
		scannerView.setPlaySound(b);
	}

	public void setHudVisible(boolean b){
		scannerView.setHudVisible(b);
	}

	public void stopScanner(){
		scannerView.stopScanner();
	}

	public String getScanResult(){
		// Returns an empty string before any code has been scanned.
		return scanresult;
	}
}
