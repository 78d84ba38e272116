package com.garrato.jzjbfighting.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the uploads and the history search, and a date picker dialog.
 */
public class BasisTimesUtils {

    /**
     * The dark holo dialog theme.
     */
    public static final int THEME_HOLO_DARK = AlertDialog.THEME_HOLO_DARK;

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-M-d HH:mm:ss" (month and day may lack the zero) to ms; 0 when the text doesn't parse.
     */
    public static long getLongTime(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * ms as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringTime(long ms) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(ms));
    }

    /**
     * ms as "yyyy-MM-dd HH:mm:ss.SSS".
     */
    public static String getStringTimeOfSSS(long ms) {
        return new SimpleDateFormat(PATTERN + ".SSS", Locale.US).format(new Date(ms));
    }

    /**
     * Shows a date picker starting at year, month (1..12) and day. The listener gets the picked
     * date with the month as 1..12 on OK, and onCancel when the dialog is cancelled.
     */
    public static void showDatePickerDialog(Context context, int theme, String title, int year, int month, int day,
                                            final OnDatePickerListener onDateTimePickerListener) {
        DatePickerDialog dialog = new DatePickerDialog(context, theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months run 0..11.
                if (onDateTimePickerListener != null) {
                    onDateTimePickerListener.onConfirm(year, monthOfYear + 1, dayOfMonth);
                }
            }
        }, year, month - 1, day);
        dialog.setTitle(title);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (onDateTimePickerListener != null) {
                    onDateTimePickerListener.onCancel();
                }
            }
        });
        dialog.show();
    }

    public interface OnDatePickerListener {
        void onConfirm(int year, int month, int day);

        void onCancel();
    }
}
