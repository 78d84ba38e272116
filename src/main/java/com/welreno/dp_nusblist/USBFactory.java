/*
 * Drives a USB printer through one shared connection. Callers get the single instance from
 * getUsbFactory, open the device with connectUsb, then call command methods that build bytes with
 * PrinterCommand or PrinterCommands and write them. Print commands go through
 * PrinterSender.sendCommand, label elements through PrinterSender.sendLabel, and setup or cutter
 * commands are written raw. After a successful open, a delayed message on the ReplyHandler resets
 * PrinterSender and schedules a paper check, and a ReadThread is started unless one is alive.
 * Replies update the static connectstate and reach the app through mcallbackHandler.
 */
package com.welreno.dp_nusblist;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.view.View;

import com.welreno.dp_nusblist.usb.PrinterSender;
import com.welreno.dp_nusblist.usb.UsbConnection;
import com.welreno.printer.image.HexDump;
import com.welreno.printer.image.PrinterCommand;
import com.welreno.printer.image.PrinterCommands;
import com.welreno.codec.ByteArrays;

import java.util.Random;

public class USBFactory {
	/**
	 * Static and final, so every caller and ReplyHandler write through the same connection, and
	 * reconnecting reuses this object.
	 */
	static final UsbConnection driver = new UsbConnection();
	private static USBFactory instance = null;

	/**
	 * connectUsb keeps this thread while it is alive and otherwise creates a new one.
	 */
	public static ReadThread mReadThread;

	private static final HexDump printerUtil = new HexDump();
	/**
	 * ReplyHandler posts PRINTSTATE, CHECKPAGE_RESULT and UPLOADIMAGE to mcallbackHandler and
	 * handles CHECKPAPER and BACKDATA itself. All of these codes must differ from one another and
	 * from the literal 54 used after opening.
	 */
	public static final int PRINTSTATE = 0x22;
	public static final int CHECKPAGE_RESULT = 0x19;
	public static final int CHECKPAPER = 0x31;
	public static final int UPLOADIMAGE = 0x119;
	public static final int BACKDATA = 0x21;
	/**
	 * Drawn once, from 1 to 100, when the instance is first created.
	 */
	public static int randomprintcount = 0;

	/**
	 * Returns the bytes without sending them. Null, or any value other than "3" or "2", keeps ESC
	 * a 0; Align_Type is the version that sends.
	 */
	public static byte[] Align(String align_type) {
		byte[] nul = {};
		byte[] StartUrl = {};
		byte[] Align_Type = { 0x1B, 0x61, 0x00 }; // ESC a n

		if (null != align_type) {
			if (align_type.equals("3")) {
				Align_Type = nul;
			} else if (align_type.equals("2")) {
				Align_Type = StartUrl;
			}
		}
		// 设置打印格式
		return Align_Type;
	}

	/**
	 * Cleared by connectUsb before each open and set by ReplyHandler on every BACKDATA message
	 * according to arg1.
	 */
	public static boolean connectstate = false;
	/**
	 * Replaced on every getUsbFactory call; while it is null, ReplyHandler builds status messages
	 * but drops them.
	 */
	public static Handler mcallbackHandler = null;

	// 发送消息
	Handler handler = new ReplyHandler(USBFactory.this);

	/**
	 * Private, so the only instance comes from getUsbFactory.
	 */
	private USBFactory() {
		Thread t = new Thread();
	}

	/**
	 * Gives the same output as ByteArrays.concatBytes, a flat copy in element order; a null
	 * element throws NullPointerException.
	 */
	public static byte[] byteArraysToBytes(byte[][] data) {
		int length = 0;
		for (int i = 0; i < data.length; i++)
			length += data[i].length;
		byte[] send = new byte[length];
		int k = 0;
		for (int i = 0; i < data.length; i++)
			for (int j = 0; j < data[i].length; j++) {
				send[k++] = data[i][j];
			}
		return send;
	}

	/**
	 * Each call swaps in the given callback handler, while the instance and randomprintcount are
	 * created only on the first call.
	 */
	public static USBFactory getUsbFactory(Handler mHandler) {
		mcallbackHandler = mHandler;
		if (instance == null) {
			instance = new USBFactory();
			Random rand = new Random();
			randomprintcount = rand.nextInt(100) + 1;
		}
		return instance;
	}

	/**
	 * Makes the same choice as Align, but sends the result through PrinterSender.sendCommand
	 * instead of returning it.
	 */
	public void Align_Type(String align_type) {
		byte[] nul = {};
		byte[] StartUrl = {};
		byte[] Align_Type = { 0x1B, 0x61, 0x00 }; // ESC a n

		if (null != align_type) {
			if (align_type.equals("3")) {
				Align_Type = nul;
			} else if (align_type.equals("2")) {
				Align_Type = StartUrl;
			}
		}
		PrinterSender.sendCommand(Align_Type, driver);
	}

	public void Calibration() {
		// Written straight to the driver, bypassing PrinterSender.
		byte[] calibration = { 0x1f, 0x63 };
		driver.write(calibration, 0, calibration.length);
	}

	public void Check_Paper() {
		// Dropping pending checks first means repeated calls within 200 ms collapse into one
		// CHECKPAPER.
		handler.removeMessages(CHECKPAPER);
		handler.sendEmptyMessageDelayed(CHECKPAPER, 200);
	}

	public void CloseUSB() {
		driver.close();
	}

	/**
	 * 垂直走纸到切刀位置
	 */
	public void GapCut() {
		// ESC/POS GS V with m = 0x42 feeds to the cutter position plus n units, here 0, then cuts.
		byte[] paperAllCut = { 0x1D, 0x56, 0x42, 0x00 };

		driver.write(paperAllCut, 0, paperAllCut.length);
	}

	public boolean IsOpened() {
		return driver.isOpen();
	}

	// 标签开始指令
	public void LabelBegin(int sParam, int sLeft) {

		// Sent raw via Sendbyte; the three-argument overload passes val where this one passes 0.
		byte[] printCommand = PrinterCommands.buildPositionCommand(0, 0, sParam, sLeft, 0);
		HexDump.toHexString(printCommand, 0, printCommand.length);
		HexDump.toHexString(printCommand, 0, printCommand.length);

		Sendbyte(printCommand);
	}

	public void LabelBegin(int sParam, int sLeft, int val) {
		byte[] printCommand;

		printCommand = PrinterCommands.buildPositionCommand(0, 0, sParam, sLeft, val);

		HexDump.toHexString(printCommand, 0, printCommand.length);

		Sendbyte(printCommand);
	}

	public void LabelQRCode(int sQRWidth, int sUnitHeight, int sVersion, int sQRLevel, int sRotation, String qrcodeNumber) {
		// The overloads fill in defaults: this one takes the level, the next fixes it at 3, and
		// the four-argument one also fixes the version at 4.
		byte[] qrCode = PrinterCommands.buildUtf8TextCommand(sQRWidth, sUnitHeight, sVersion, sQRLevel, sRotation, 0, qrcodeNumber);

		PrinterSender.sendLabel(qrCode, driver);
	}

	public void LabelQRCode(int sQRWidth, int sUnitHeight, int sVersion, int sRotation, String qrcodeNumber) {
		byte[] qrCode = PrinterCommands.buildUtf8TextCommand(sQRWidth, sUnitHeight, sVersion, 3, sRotation, 0, qrcodeNumber);

		PrinterSender.sendLabel(qrCode, driver);
	}

	public void LabelQRCode(int sQRWidth, int sUnitHeight, int sRotation, String qrcodeNumber) {
		byte[] qrCode = PrinterCommands.buildUtf8TextCommand(sQRWidth, sUnitHeight, 4, 3, sRotation, 0, qrcodeNumber);

		PrinterSender.sendLabel(qrCode, driver);
	}

	// 标签结束指令
	public void Labelend() {
		byte[] printCommand;
		// Both Labelend overloads write raw through Sendbyte; this one sends the status command,
		// the other sends the parameter command built from sNum.
		printCommand = PrinterCommands.buildStatusCommand();

		HexDump.toHexString(printCommand, 0, printCommand.length);

		Sendbyte(printCommand);
	}

	public void Labelend(int sNum) {
		byte[] printCommand;
		printCommand = PrinterCommands.buildParamCommand(sNum);

		HexDump.toHexString(printCommand, 0, printCommand.length);

		Sendbyte(printCommand);

	}

	public void LableBWPic(int MaxX, int MaxY, int sType, Bitmap bmp) {

		// Label-element methods like this hand their bytes to PrinterSender.sendLabel rather than
		// writing them raw.
		byte[] printCommand = PrinterCommands.buildBitmapRaster(MaxX, MaxY, bmp);

		HexDump.toHexString(printCommand, 0, printCommand.length);

		PrinterSender.sendLabel(printCommand, driver);

	}

	public void LableBarcode(int sLeft, int sTop, int sPsLevel, int sUnitHeight, int sRotation, int sImmediately, String barCode) {
		byte[] barcode1D = PrinterCommands.buildGbkTextCommand(sLeft, sTop, sPsLevel, sUnitHeight, sRotation, sImmediately,
				barCode);

		PrinterSender.sendLabel(barcode1D, driver);
	}

	public void LableBarcode(int sLeft, int sTop, int sUnitWidth, int sUnitHeight, int sRotation, String barCode) {
		// The fixed 12 fills the third builder slot, which the seven-argument overload takes from
		// sPsLevel.
		byte[] barcode1D = PrinterCommands.buildGbkTextCommand(sLeft, sTop, 12, sUnitWidth, sUnitHeight, sRotation, barCode);

		PrinterSender.sendLabel(barcode1D, driver);
	}

	public void LableImage(int sLeft, int sTop, int sUnitWidth, Bitmap bMap) {
		byte[] bitmapCmd = PrinterCommands.buildBitmapCommand(sLeft, sTop, sUnitWidth, bMap);

		HexDump.toHexString(bitmapCmd, 0, bitmapCmd.length);

		PrinterSender.sendLabel(bitmapCmd, driver);

	}

	public void LableText(int sLeft, int sTop, int sUnitWidth, int sUnitHeight, int sRotation, String Text) {
		byte[] TextomPage = PrinterCommands.buildStyledTextCommand(sLeft, sTop, sUnitWidth, sUnitHeight, sRotation, Text);

		HexDump.toHexString(TextomPage, 0, TextomPage.length);

		PrinterSender.sendLabel(TextomPage, driver);
	}

	public void LableText(int left, int top, int bmpWidth, int bmpHeight, String Text) {
		byte[] createTextBitmapCommand = PrinterCommands.buildSimpleTextCommand(left, top, bmpWidth, bmpHeight, Text);
		PrinterSender.sendLabel(createTextBitmapCommand, driver);
	}

	public void LableTextImage(int sLeft, int sTop, int sUnitWidth, int sRotation, String text) {
		byte[] createTextBitmapCommand = PrinterCommands.buildTextImageCommand(sLeft, sTop, sUnitWidth, sRotation, text);

		PrinterSender.sendLabel(createTextBitmapCommand, driver);
	}

	public void LableViewImage(int sLeft, int sTop, int sUnitWidth, View view) {
		byte[] bitmapCmd = PrinterCommands.buildViewCommand(sLeft, sTop, sUnitWidth, view);

		PrinterSender.sendLabel(bitmapCmd, driver);
	}

	public void PaperAllCut() {
		byte[] paperAllCut = {};

		Sendbyte(paperAllCut);
	}

	public void PaperCut() {
		byte[] paperAllCut = {};

		Sendbyte(paperAllCut);
	}

	public void PrintBarcode(String sBarcode, int sBarcodeType, int sWidth, int sHeight, int sPosNum, int sFontsize) {
		// This method and the following Print methods up to PrintViewImage send through
		// PrinterSender.sendCommand, except PrintBlankLine, PrintImageByte and PrintTestPage.
		byte[] barcodeButter = PrinterCommand.buildTextBarcode(sBarcode, sBarcodeType, sWidth, sHeight, sPosNum, sFontsize);

		PrinterSender.sendCommand(barcodeButter, driver);
	}

	public void PrintBlankLine() {
		byte[] printCommand = PrinterCommand.newLine();

		driver.write(printCommand, 0, printCommand.length);
	}

	public void PrintCuerv(int sX, int sY, int sPageWidth) {
		byte[] heightMsB = PrinterCommand.setLeftMargin(sX, sY, sPageWidth);

		PrinterSender.sendCommand(heightMsB, driver);
	}

	public void PrintImage(Bitmap bmp, int mode) {
		byte[] printCommand = PrinterCommand.bitmapToRaster(bmp, mode, 0);

		PrinterSender.sendCommand(printCommand, driver);
	}

	public void PrintImage(Bitmap bmp, int MaxX, int MaxY, int mode) {
		byte[] printCommand = PrinterCommand.bitmapToWindowsRaster(bmp, MaxX, MaxY, mode);

		HexDump.toHexString(printCommand, 0, printCommand.length);

		PrinterSender.sendCommand(printCommand, driver);
	}

	public byte[] PrintImageByte(Bitmap bmp, int MaxX, int MaxY, int mode) {
		// Builds the same raster as the four-argument PrintImage but returns it, so the caller can
		// send it later with Sendbyte.
		byte[] printCommand = PrinterCommand.bitmapToWindowsRaster(bmp, MaxX, MaxY, mode);
		return printCommand;
	}

	public void PrintPicture(Bitmap bmp, int nWidth, int unitHeight) {
		byte[] cutPaper = PrinterCommand.bitmapToBitImage(bmp, nWidth, 0, unitHeight);

		PrinterSender.sendCommand(cutPaper, driver);
	}

	public void PrintQR(String qrText, int sSize) {
		// Defaults the third builder argument to 2, which the three-argument overload takes from
		// sAle.
		byte[] qrCode = PrinterCommand.buildQrCode(qrText, sSize, 2);

		PrinterSender.sendCommand(qrCode, driver);
	}

	public void PrintQR(String qrText, int sSize, int sAle) {
		byte[] qrCode = PrinterCommand.buildQrCode(qrText, sSize, sAle);

		PrinterSender.sendCommand(qrCode, driver);
	}

	public void PrintQR(String qrText, int sLeft, int sRight, int sSize, int sAle) {
		byte[] qrCode = PrinterCommand.buildQrCodeWithLevel(qrText, sLeft, sRight, sSize, sAle);

		PrinterSender.sendCommand(qrCode, driver);
	}

	/**
	 * 自检
	 */
	public void PrintTestPage() {
		byte[] printCommand = {};

		driver.write(printCommand, 0, 4);

	}

	/**
	 * 仅打印文本
	 */
	public void PrintText(String box, int sLeft, int sUrlText, int sQRUrl) {
		byte[] cutPaper = PrinterCommand.buildBarcode(box, sLeft, sUrlText, sQRUrl);

		PrinterSender.sendCommand(cutPaper, driver);
	}

	public void PrintText(String text, int Size, int Bold, int Line, int Pos, int Height) {
		byte[] barcodeButter = PrinterCommand.buildTextWithFeed(text, Size, Bold, Line, Pos, Height);

		PrinterSender.sendCommand(barcodeButter, driver);
	}

	public void PrintTextImage(String text, int bmpWidth, int bmpHeight, int textSize) {
		byte[] createTextBitmapCommand = PrinterCommand.textToBitmapCommand(text, bmpWidth, bmpHeight, textSize);

		PrinterSender.sendCommand(createTextBitmapCommand, driver);
	}

	public void PrintViewImage(View view, int MaxX, int MaxY) {
		byte[] printCommand = PrinterCommand.viewToRaster(view, MaxX, MaxY);

		PrinterSender.sendCommand(printCommand, driver);
	}

	public void Printcolumncontent(int col1, int col2, String text1, int col3, String text2, int col4, String text3, int col5, String text4, int CC) {
		// Column rows are written raw through Sendbyte, unlike the Print methods above.
		byte[] data = PrinterCommand.buildLabelFields(col1, col2, text1, col3, text2, col4, text3, col5, text4, CC);
		Sendbyte(data);

	}

	public void Printcolumncontent(String text1, int tc1, String text2, int tc2, String text3, int tc3, String text4, int tc4) {
		byte[] data = PrinterCommand.buildFourFields(text1, tc1, text2, tc2, text3, tc3, text4, tc4);
		Sendbyte(data);

	}

	public void Printcolumncontent(String text1, int tc1, String text2, int tc2, String text3, int tc3, String text4, int tc4, int lenght_bag) {
		byte[] data = PrinterCommand.buildFourFieldsPadded(text1, tc1, text2, tc2, text3, tc3, text4, tc4, lenght_bag);
		Sendbyte(data);

	}

	public void Sendbyte(byte[] data) {
		// Writes the whole array to the shared connection with no PrinterSender step; the overload
		// writes len bytes from start.
		driver.write(data, 0, data.length);
		return;
	}
	public void Sendbyte(byte[] data,int start,int len) {
		driver.write(data, start, len);
		return;
	}

	public void closeAutoCutter() {
		// Bytes 4 and 5 stay 0 from array creation; openAutoCutter differs only by setting byte 4
		// to 1.
		byte[] OpenCash = new byte[6];
		OpenCash[0] = 0x1F;
		OpenCash[1] = 0x2D;
		OpenCash[2] = 0x61;
		OpenCash[3] = 2;
		driver.write(OpenCash, 0, OpenCash.length);
	}

	public void closeAutoPaperFeed() {
		// Differs from openAutoPaperFeed() only in byte 4, which is 1 here against 0 there. The
		// (byte) cast is needed because 200 exceeds the byte range; it is stored as 0xC8.
		byte[] OpenCash = { 0x1F, 0x2D, 0x35, 4, 1, 0x05, (byte) 200, 0 };
		driver.write(OpenCash, 0, OpenCash.length);

	}

	public boolean connectUsb(UsbManager m, UsbDevice d) {
		// Closes any open link and waits 500 ms before reopening, blocking the calling thread.
		UsbConnection driver1 = driver;
		if (driver1.isOpen()) {
			driver1.close();
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Cleared before opening, so a stale true from the previous link cannot survive a failed
		// open.
		connectstate = false;
		boolean status = driver1.open(m, d);
		if (status) {
			// ReplyHandler runs case 54 after 500 ms and queues CHECKPAPER 300 ms later, so the
			// first check comes about 800 ms after opening.
			handler.sendEmptyMessageDelayed(54, 500);
			if (mReadThread != null) {
				// A live thread is reused and the method returns early; status is true at this
				// point.
				if (mReadThread.isAlive()) {
					return status;
				} else {
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// a finished thread cannot be started again
					mReadThread = new ReadThread(USBFactory.this);
					mReadThread.start();
				}
			} else {
				mReadThread = new ReadThread(USBFactory.this);
				mReadThread.start();
			}
		}
		return status;
	}

	public boolean getconnectstate() {
		return connectstate;
	}

	/**
	 * Queues CHECKPAPER at once without clearing pending ones, unlike Check_Paper.
	 */
	public void is_connectdevice() {
		handler.sendEmptyMessageDelayed(CHECKPAPER, 0);
	}

	public void openAutoAllCutter() {
		byte[] paperAllCut = {};

		Sendbyte(paperAllCut);

	}

	public void openAutoCutter() {
		byte[] OpenCash = new byte[6];
		OpenCash[0] = 0x1F;
		OpenCash[1] = 0x2D;
		OpenCash[2] = 0x61;
		OpenCash[3] = 2;
		OpenCash[4] = 1;
		Sendbyte(OpenCash);

	}

	public void openAutoPaperFeed() {
		byte[] OpenCash = { 0x1F, 0x2D, 0x35, 4, 0, 0x05, (byte) 200, 0 };
		Sendbyte(OpenCash);

	}

	public void openAutoPaperFeed(int type, int stayTime) {
		// stayTime is sent low byte first
		byte[] OpenCash = { 0x1F, 0x2D, 0x35, 0x4, 0x0, 0x5, (byte) 0xC8, 0x0, (byte) type, (byte) (stayTime & 255),
				(byte) ((stayTime >> 8) & 255) };
		// For example, stayTime 500 is 0x01F4, so bytes F4 then 01 follow type; bits above the low
		// 16 are dropped.
		Sendbyte(OpenCash);
	}

	private static byte[] toSingleByte(int data) {
		int values[] = new int[1];
		// Shifting left 24 then logically right 24 keeps only the low 8 bits, so 300 becomes 44
		// and 255 stays 255.
		values[0] = (data << 24) >>> 24;
		byte[] result = new byte[values.length];
		result[0] = (byte) values[0];
		return result;
	}

	/**
	 * 设置波特率
	 */
	public void setBaudRate(int baudRate) {
		byte[][] head = new byte[2][];
		byte[] head1 = { 0x1F, 0x2D, 0x55, 0x01 };
		head[0] = head1;
		// The header 1F 2D 55 01 precedes the value bytes from shortBytes, and the two are joined
		// into one write.
		byte[] content = PrinterCommand.shortBytes(baudRate);
		head[1] = content;
		byte[] commandData = ByteArrays.concatBytes(head);
		if (driver != null) {
			driver.write(commandData, 0, commandData.length);
		}
		head = null;
		content = null;
		commandData = null;
	}

	public void setCoding(String s) {
		// Stores the same charset name on PrinterCommand and PrinterCommands, so both builders see
		// it.
		PrinterCommand.charset = s;
		PrinterCommands.charsetName = s;
	}

	/**
	 * 打印完毕切纸距离
	 * 
	 * @param x
	 *            不超过300
	 */
	public void setCursorandLendDistance(int x) {
		byte[] cmd = {};
		// Only the top is clamped, so 450 becomes 300 while negative values pass through to
		// shortBytes.
		if (x > 300) {
			x = 300;
		}
		byte[][] head = new byte[3][];
		head[0] = cmd;
		head[1] = PrinterCommand.shortBytes(0x58);
		head[2] = PrinterCommand.shortBytes(x);
		byte[] commandData = ByteArrays.concatBytes(head);
		if (driver != null) {
			driver.write(commandData, 0, commandData.length);
		}
		cmd = null;
		head = null;
	}

	/**
	 * 设置设备名
	 */
	public void setDeviceName(String name) {
		byte[][] head = new byte[4][];
		byte[] head1 = {};
		head[0] = head1;
		// getBytes() uses the platform default charset, not the one from setCoding. The byte
		// count, not the character count, goes into the length byte.
		byte[] content = name.getBytes();
		byte[] length = toSingleByte(content.length);
		head[1] = length;
		head[2] = content;
		byte[] tail = {};
		head[3] = tail;
		byte[] commandData = byteArraysToBytes(head);

		Sendbyte(commandData);
	}

	/**
	 * 设置热密度
	 */
	public void setLableBit(int sBit) {
		// Clamped to 50..200, so 30 becomes 50 and 250 becomes 200.
		if (sBit < 50) {
			sBit = 50;
		} else if (sBit > 200) {
			sBit = 200;
		}
		byte[][] head = new byte[2][];
		byte[] head1 = { 0x1F, 0x2D, 0x66, 0x02 };
		head[0] = head1;
		byte[] content = PrinterCommand.shortBytes(sBit);
		head[1] = content;
		byte[] commandData = ByteArrays.concatBytes(head);
		if (driver != null) {
			driver.write(commandData, 0, commandData.length);
		}
		head = null;
		content = null;
		commandData = null;
	}

	/**
	 * 设置打印速度
	 * 
	 * @param x
	 *            50-1600
	 */
	public void setPrintSeep(int x) {
		byte[] cmd = {};
		// Clamped to 50..1600, so 2000 becomes 1600 and 20 becomes 50.
		if (x > 1600) {
			x = 1600;
		} else if (x < 50) {
			x = 50;
		}
		byte[][] head = new byte[3][];
		head[0] = cmd;
		head[1] = PrinterCommand.shortBytes(x);
		// The same speed bytes are appended twice.
		head[2] = head[1];
		byte[] commandData = ByteArrays.concatBytes(head);
		if (driver != null) {
			driver.write(commandData, 0, commandData.length);
		}
		cmd = null;
		head = null;
	}

	public void setbtname(String name) {
		// Same layout as setDeviceName: head, one length byte from toSingleByte, the name bytes,
		// then the end array.
		byte[][] head = new byte[4][];

		byte[] head1 = {};
		head[0] = head1;

		byte[] content = name.getBytes();
		byte[] length = toSingleByte(content.length);
		head[1] = length;
		head[2] = content;

		byte[] end = {};
		head[3] = end;
		byte[] commandData = byteArraysToBytes(head);
		Sendbyte(commandData);
	}

	/**
	 * 设置打印模式
	 */
	public void setprintmode(int MODE) {
		byte[] commanddata;
		if (MODE == 2) {
			commanddata = new byte[] {};
		} else {
			commanddata = new byte[] {};
		}
		if (driver != null) {
			driver.write(commanddata, 0, commanddata.length);
		}
	}

}
