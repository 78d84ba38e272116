/*
 * Handles the factory's printer events on the handler's thread. It triggers paper checks and
 * resets the sender after a connection opens. It turns received bytes into status messages for the
 * app's callback handler. Received bytes also set USBFactory.connectstate, and while
 * PrinterSender.waitingQuery is set, part of the reply's hex text is sent back through
 * PrinterSender.sendString.
 */
package com.welreno.dp_nusblist;

import android.os.Handler;
import android.os.Message;

import com.welreno.dp_nusblist.usb.PrinterSender;
import com.welreno.printer.image.HexDump;

final class ReplyHandler extends Handler {
	private USBFactory factory;

	/**
	 * super() ties the handler to the constructing thread's Looper, so every case below runs
	 * there; Android throws if that thread has no Looper.
	 */
	ReplyHandler(USBFactory usbFactory) {
		super();
		factory = usbFactory;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Message m;
		byte[] buffer;
		switch (msg.what) {
		case (USBFactory.CHECKPAPER):
			// Scheduled by Check_Paper, by is_connectdevice and by case 54 below.
			factory.Sendbyte(new byte[] {});
			break;
		case 54:
			// connection opened: reset the sender and check the paper shortly after
			PrinterSender.status = -1;
			PrinterSender.init(USBFactory.driver);
			factory.handler.sendEmptyMessageDelayed(USBFactory.CHECKPAPER, 300);
			break;
		case USBFactory.BACKDATA:
			buffer = (byte[]) msg.obj;
			// A non-positive arg1 marks the link as lost and skips all parsing of the buffer.
			if (msg.arg1 <= 0) {
				USBFactory.connectstate = false;
				return;
			}
			USBFactory.connectstate = true;
			String _data = HexDump.toHexString(buffer, 0, buffer.length) + "";
			_data = _data.substring(0, _data.indexOf(""));
			if (PrinterSender.waitingQuery) {
				String tmp = HexDump.toHexString(buffer, 0, buffer.length) + "";
				if (tmp.indexOf("") >= 0) {
					// The flag is cleared before replying, so a query is answered once even if
					// later replies match too.
					PrinterSender.waitingQuery = false;
					PrinterSender.sendString(tmp.substring(0, tmp.indexOf("")), USBFactory.driver);
				}
			}
			// The first chain is if/else, so at most one PRINTSTATE or UPLOADIMAGE message goes
			// out per reply; the second chain can add one CHECKPAGE_RESULT.
			if (_data.indexOf("") >= 0 || _data.indexOf("") >= 0) {
				// A fresh Message is built each time because Android rejects re-sending one that
				// is already queued; with no callback handler set, it is dropped.
				m = new Message();
				m.what = USBFactory.PRINTSTATE;
				m.getData().putBoolean("printstate", true);
				if (USBFactory.mcallbackHandler != null) {
					USBFactory.mcallbackHandler.sendMessage(m);
				}
			} else if (_data.indexOf("") >= 0 || _data.indexOf("") >= 0) {
				m = new Message();
				m.what = USBFactory.PRINTSTATE;
				m.getData().putBoolean("printstate", false);
				if (USBFactory.mcallbackHandler != null) {
					USBFactory.mcallbackHandler.sendMessage(m);
				}
			} else if (_data.indexOf("") >= 0) {
				m = new Message();
				m.what = USBFactory.UPLOADIMAGE;
				m.getData().putBoolean("uploadimage", true);
				if (USBFactory.mcallbackHandler != null) {
					USBFactory.mcallbackHandler.sendMessage(m);
				}
			} else if (_data.indexOf("") >= 0) {
				m = new Message();
				m.what = USBFactory.UPLOADIMAGE;
				m.getData().putBoolean("uploadimage", false);
				if (USBFactory.mcallbackHandler != null) {
					USBFactory.mcallbackHandler.sendMessage(m);
				}
			}
			if (_data.trim().indexOf("") >= 0 || _data.trim().indexOf("") >= 0) {
				m = new Message();
				m.what = USBFactory.CHECKPAGE_RESULT;
				m.getData().putString("state", "");
				if (USBFactory.mcallbackHandler != null) {
					USBFactory.mcallbackHandler.sendMessage(m);
				}
			} else if ((_data.trim().indexOf("") >= 0 || _data.trim().indexOf("") >= 0)) {
				m = new Message();
				m.what = USBFactory.CHECKPAGE_RESULT;
				m.getData().putString("state", "");
				if (USBFactory.mcallbackHandler != null) {
					USBFactory.mcallbackHandler.sendMessage(m);
				}
			}
			break;
		}
	}
}
