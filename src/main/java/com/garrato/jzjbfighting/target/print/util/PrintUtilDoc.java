/*
 * Formats shooting results into receipts and sends them to the USB printer factory held by the
 * USBUtil singleton. Each of the four static methods first totals its input. It then prints a
 * header with the company name stored under PRINT_SET_COMPANY and the game details, followed by a
 * per-shot or per-player table and the totals. It ends with a blank line and a paper cut. The
 * arrow and precision receipts match apart from the target label, and both print nothing unless a
 * logo bitmap is supplied. Column layouts use fixed x positions, passed to Printcolumncontent as
 * text/position pairs.
 */
package com.garrato.jzjbfighting.target.print.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garrato.jzjbfighting.target.bean.FrisbeeGunUserBean;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootHistory;
import com.garrato.jzjbfighting.target.db.bean.ShootHistory;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootHistory;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.SPUtils;
import com.welreno.dp_nusblist.USBFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrintUtilDoc {

    /**
     * 弓箭
     */
    public static void printArrow(Bitmap logoBitmap, User user, long gameId, long start_time, String gun_no, List<ArrowShootHistory> list) {
        // The totals cover the whole list before anything prints, so the header time and the
        // footer sums include every shot even though the rows print one by one later.
        long usetime = 0;
        float ring_count = 0;
        for (int i = 0; i < list.size(); i++) {
            usetime += list.get(i).getTime();
            ring_count += list.get(i).getRing_count();
        }
        // The sum returned by FormatNumUtil.getFloatValue1 feeds both the average and the printed
        // total, so the two footer lines come from the same value.
        ring_count = FormatNumUtil.getFloatValue1(ring_count);
        BigDecimal average = null;
        // This guard avoids dividing by zero. With an empty list, average stays null and the
        // footer concatenation prints it as null. Example: ring counts 9.5, 10.0 and 8.7 sum to
        // 28.2, and 28.2 divided by 3 at scale 2 with HALF_UP gives 9.40.
        if (list.size() > 0) {
            average = new BigDecimal(ring_count).divide(new BigDecimal(list.size()), 2, RoundingMode.HALF_UP);
        }

        // The factory is fetched before the bitmap check, but nothing is sent to it when the logo
        // is missing.
        USBFactory usbFactory = USBUtil.getInstance().GetUSBFactory();
        // A null logo skips the whole receipt, including the paper cut, although the totals above
        // were still computed.
        if (logoBitmap != null) {
            usbFactory.PrintText(SPUtils.getInstance().getString("PRINT_SET_COMPANY"), 1, 1, 10);
            usbFactory.PrintText("", 1, 1, 10);
            usbFactory.PrintText(user.getName(), 2, 2, 20);
            usbFactory.PrintText("", 1, 1, 5);
            usbFactory.PrintText("学校:" + user.getSchool_name(), 1, 1, 20);
            // Four text/x pairs: the class label at 0, the class at 60, the sex label at 240 and
            // the sex at 300.
            usbFactory.Printcolumncontent("班级:", 0, user.getClass_name(), 60, "性别:", 240, user.getStudent_sex(), 300);
            usbFactory.PrintText("编号:" + user.getStudent_code(), 1, 1, 20);
            usbFactory.PrintText("", 1, 1, 5);
            usbFactory.Printcolumncontent("靶位距离:", 0, "50箭靶", 110, "局ID:", 240, gameId + "", 300);
            usbFactory.Printcolumncontent("用    时:", 0, DateUtil.timeStampMMSSSSS(usetime), 110, "枪号:", 240, gun_no + "", 300);
            usbFactory.PrintText("开始时间:" + DateUtil.timeStampDateYYMMDDHHMMSS(start_time), 1, 1, 20);

            usbFactory.PrintText("--------------------------------", 1, 1, 20);
            // The logo sits between two separator lines, which splits the player header from the
            // shot table.
            usbFactory.PrintImage(logoBitmap, 384, 150, 2);

            usbFactory.PrintText("--------------------------------", 1, 1, 20);
            // The headings start at x 0, 130 and 280, while the rows below use 0, 138 and 250, so
            // values sit slightly offset from their headings.
            usbFactory.Printcolumncontent("发序", 0, "环数", 130, "用时", 280, "", 320);
            for (int i = 0; i < list.size(); i++) {
                // shift four-character ring counts left to keep the column aligned
                int a = 0;
                if (String.valueOf(list.get(i).getRing_count()).length() == 4) {
                    a = 8;
                }
                // After the shift, a four-character ring count starts at 138 - 8 = 130, the same x
                // as its heading, while shorter values start at 138. The shot number comes from
                // each record's stored index, not from the loop counter.
                usbFactory.Printcolumncontent(" " + list.get(i).getIndex(), 0, list.get(i).getRing_count() + "", 138 - a, DateUtil.timeStampMMSSSSS(list.get(i).getTime()), 250, "", 320);
            }

            usbFactory.PrintText("--------------------------------", 1, 1, 20);
            // The average shows two decimals from the scale set earlier, while the total prints as
            // the float's own text.
            usbFactory.PrintText("平均环数： " + average, 1, 1, 10);
            usbFactory.PrintText("--------------------------------", 1, 1, 20);
            usbFactory.PrintText("总 环 数： " + ring_count, 1, 1, 10);

            usbFactory.PrintText("--------------------------------", 1, 1, 20);
            usbFactory.PrintText("射手签字： ", 1, 1, 10);
            usbFactory.PrintText(" ", 1, 2, 40);
            // The cut is the last step, so every line sent above belongs to this one receipt.
            usbFactory.PaperCut();
        }
    }

    /**
     * 精度
     */
    public static void printJZ(Bitmap logoBitmap, User user, long gameId, long start_time, String gun_no, List<ShootHistory> list) {
        long usetime = 0;
        float ring_count = 0;
        for (int i = 0; i < list.size(); i++) {
            usetime += list.get(i).getTime();
            ring_count += list.get(i).getRing_count();
        }
        // The totals follow the same rule as the arrow receipt: with an empty list the receipt
        // still prints, with a zero total and a null average.
        ring_count = FormatNumUtil.getFloatValue1(ring_count);
        BigDecimal average = null;
        if (list.size() > 0) {
            average = new BigDecimal(ring_count).divide(new BigDecimal(list.size()), 2, RoundingMode.HALF_UP);
        }
        USBFactory usbFactory = USBUtil.getInstance().GetUSBFactory();
        if (logoBitmap != null) {
            usbFactory.PrintText(SPUtils.getInstance().getString("PRINT_SET_COMPANY"), 1, 1, 10);
            usbFactory.PrintText("", 1, 1, 10);
            usbFactory.PrintText(user.getName(), 2, 2, 20);
            usbFactory.PrintText("", 1, 1, 5);
            usbFactory.PrintText("学校:" + user.getSchool_name(), 1, 1, 20);
            usbFactory.Printcolumncontent("班级:", 0, user.getClass_name(), 60, "性别:", 240, user.getStudent_sex(), 300);
            usbFactory.PrintText("编号:" + user.getStudent_code(), 1, 1, 20);
            usbFactory.PrintText("", 1, 1, 5);
            // This target label is the only line that differs from the arrow receipt.
            usbFactory.Printcolumncontent("靶位距离:", 0, "50米靶", 110, "局ID:", 240, gameId + "", 300);
            usbFactory.Printcolumncontent("用    时:", 0, DateUtil.timeStampMMSSSSS(usetime), 110, "枪号:", 240, gun_no + "", 300);
            usbFactory.PrintText("开始时间:" + DateUtil.timeStampDateYYMMDDHHMMSS(start_time), 1, 1, 20);

            usbFactory.PrintText("--------------------------------", 1, 1, 20);
            usbFactory.PrintImage(logoBitmap, 384, 150, 2);

            usbFactory.PrintText("--------------------------------", 1, 1, 20);
            usbFactory.Printcolumncontent("发序", 0, "环数", 130, "用时", 280, "", 320);
            for (int i = 0; i < list.size(); i++) {
                // shift four-character ring counts left to keep the column aligned
                int a = 0;
                if (String.valueOf(list.get(i).getRing_count()).length() == 4) {
                    a = 8;
                }
                usbFactory.Printcolumncontent(" " + list.get(i).getIndex(), 0, list.get(i).getRing_count() + "", 138 - a, DateUtil.timeStampMMSSSSS(list.get(i).getTime()), 250, "", 320);
            }

            usbFactory.PrintText("--------------------------------", 1, 1, 20);
            usbFactory.PrintText("平均环数： " + average, 1, 1, 10);
            usbFactory.PrintText("--------------------------------", 1, 1, 20);
            usbFactory.PrintText("总 环 数： " + ring_count, 1, 1, 10);

            usbFactory.PrintText("--------------------------------", 1, 1, 20);
            usbFactory.PrintText("射手签字： ", 1, 1, 10);
            usbFactory.PrintText(" ", 1, 2, 40);
            usbFactory.PaperCut();
        }
    }

    /**
     * 战术
     */
    public static void printZS(User user, long gameId, long start_time, String gun_no, List<ZhanShuShootHistory> list) {
        long usetime = 0;
        // Tactical scores are summed as whole numbers, so the total is an int and no average is
        // computed.
        int chengji = 0;
        for (int i = 0; i < list.size(); i++) {
            usetime += list.get(i).getTime();
            chengji += list.get(i).getChengji();
        }

        USBFactory usbFactory = USBUtil.getInstance().GetUSBFactory();
        // Unlike the two receipts above, this one always prints, because it takes no logo. The two
        // separators below have no image between them.
        usbFactory.PrintText(SPUtils.getInstance().getString("PRINT_SET_COMPANY"), 1, 1, 10);
        usbFactory.PrintText("", 1, 1, 10);
        usbFactory.PrintText(user.getName(), 2, 2, 20);
        usbFactory.PrintText("", 1, 1, 5);
        usbFactory.PrintText("学校:" + user.getSchool_name(), 1, 1, 20);
        usbFactory.Printcolumncontent("班级:", 0, user.getClass_name(), 60, "性别:", 240, user.getStudent_sex(), 300);
        usbFactory.PrintText("编号:" + user.getStudent_code(), 1, 1, 20);
        usbFactory.PrintText("", 1, 1, 5);
        usbFactory.Printcolumncontent("靶面类型:", 0, "单头靶", 110, "局ID:", 240, gameId + "", 300);
        usbFactory.Printcolumncontent("用    时:", 0, DateUtil.timeStampMMSSSSS(usetime), 110, "枪号:", 240, gun_no + "", 300);
        usbFactory.PrintText("开始时间:" + DateUtil.timeStampDateYYMMDDHHMMSS(start_time), 1, 1, 20);

        usbFactory.PrintText("--------------------------------", 1, 1, 20);
        usbFactory.PrintText("--------------------------------", 1, 1, 20);
        usbFactory.Printcolumncontent("发序", 0, "靶号", 130, "用时", 280, "", 320);
        for (int i = 0; i < list.size(); i++) {
            // Rows are numbered from the loop counter starting at 1 rather than from a stored
            // index. The second column shows the target number instead of a ring count.
            usbFactory.Printcolumncontent(" " + (i + 1), 0, list.get(i).getBan_no() + "", 138, DateUtil.timeStampMMSSSSS(list.get(i).getTime()), 250, "", 320);
        }

        usbFactory.PrintText("--------------------------------", 1, 1, 20);
        // With an empty list a full receipt still prints, with a zero total and an empty table.
        usbFactory.PrintText("总 成 绩： " + chengji, 1, 1, 10);
        usbFactory.PrintText("--------------------------------", 1, 1, 20);
        usbFactory.PrintText("射手签字： ", 1, 1, 10);
        usbFactory.PrintText(" ", 1, 2, 40);
        usbFactory.PaperCut();
    }

    /**
     * 飞碟
     */
    public static void printFrisbee(long gameId, long start_time, Map<Integer, FrisbeeGunUserBean> map) {
        USBFactory usbFactory = USBUtil.getInstance().GetUSBFactory();
        long usetime = 0;
        // A null map leaves the time at 0, and null values are skipped. Entries without a user
        // name still add their time here, even though they get no row below.
        if (map != null) {
            Iterator<Map.Entry<Integer, FrisbeeGunUserBean>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, FrisbeeGunUserBean> entry = it.next();
                if (entry.getValue() != null) {
                    usetime += entry.getValue().getUse_time();
                }
            }
        }

        usbFactory.PrintText(SPUtils.getInstance().getString("PRINT_SET_COMPANY"), 1, 1, 10);
        usbFactory.PrintText("", 1, 1, 10);
        usbFactory.PrintText("飞碟射击", 2, 2, 20);
        usbFactory.PrintText("", 1, 1, 5);
        // The header has no player block, because a frisbee receipt lists every player in the
        // table.
        usbFactory.Printcolumncontent("用    时:", 0, DateUtil.timeStampMMSSSSS(usetime), 110, "局ID:", 240, gameId + "", 300);
        usbFactory.PrintText("开始时间:" + DateUtil.timeStampDateYYMMDDHHMMSS(start_time), 1, 1, 20);
        usbFactory.PrintText("--------------------------------", 1, 1, 20);

        usbFactory.PrintText("--------------------------------", 1, 1, 20);
        // The headings use x positions 20, 60, 150 and 300, while the rows use 20, 60, 170 and
        // 270.
        usbFactory.Printcolumncontent("排名", 20, "姓名", 60, "成绩", 150, "用时", 300);
        if (map != null && map.size() > 0) {
            // Rows follow the map's entry-set iteration order, and each key prints as the rank, so
            // whether rows appear in rank order depends on the map the caller passes.
            for (Map.Entry entry : map.entrySet()) {
                // Entries with a null value or an empty user name are left off the table.
                if (entry.getValue() != null && !TextUtils.isEmpty(((FrisbeeGunUserBean) entry.getValue()).getUserName())) {
                    usbFactory.Printcolumncontent(" " + entry.getKey(), 20,
                            ((FrisbeeGunUserBean) entry.getValue()).getUserName(), 60,
                            ((FrisbeeGunUserBean) entry.getValue()).getScore() + "", 170,
                            DateUtil.timeStampMMSSSSS(((FrisbeeGunUserBean) entry.getValue()).getUse_time()), 270);
                }
            }
        }
        // The trailing blank line and the cut are sent even when the map is null or empty, so a
        // receipt with only the header still comes out.
        usbFactory.PrintText(" ", 1, 2, 40);
        usbFactory.PaperCut();
    }
}
