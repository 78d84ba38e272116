/*
 * Dialog for entering a user name, which can be filled in by scanning a code. When the scan
 * setting is on, a continuous barcode decoder passes each decoded text to a remote student lookup.
 * A 200 response fills the name and shows the name and code. On confirm, the name and any
 * looked-up student fields are inserted as a User, whose id is saved under "USER_ID", and the User
 * goes to the listener. isSearch and codeScanned are shared by the scan callback and the response
 * handlers to keep one lookup in flight and to skip a code that was already resolved.
 */
package com.garrato.jzjbfighting.target.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.garrato.jzjbfighting.Injection;
import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.data.base.BaseResponse;
import com.garrato.jzjbfighting.data.bean.StudentBean;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.DialogAddUserBinding;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.target.util.UpdateShootDataUtil;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.util.SPUtils;
import com.garrato.jzjbfighting.view.ToastUtil;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.List;

public class AddUserDialog extends Dialog {
    private String name;
    private DialogAddUserBinding binding;
    private OnClickListener mOnClickListener;
    private Context mContext;
    private RxPermissions rxPermissions;
    /**
     * Set just before a lookup starts and cleared on every response or error path, so decodes that
     * arrive while it is true are dropped.
     */
    private boolean isSearch = false; //防止重复进入接口
    /**
     * Last code sent for lookup; while studentBean is non-null, a decode equal to this is ignored.
     */
    private String codeScanned;
    /**
     * Result of the last lookup with code 200; null until then, and null again if such a response
     * carries no data.
     */
    private StudentBean studentBean;

    /**
     * The name prefills the input. confirmClick is called on the listener without a null check, so
     * this is the constructor to use when confirm must work.
     */
    public AddUserDialog(Context context, String name, OnClickListener onClickListener) {
        super(context, R.style.MenuDialogStyle);
        this.name = name;
        mOnClickListener = onClickListener;
        init(context);
    }

    /**
     * The theme argument is not used; MenuDialogStyle is applied, and neither name nor listener is
     * set.
     */
    public AddUserDialog(Context context, int theme) {
        super(context, R.style.MenuDialogStyle);
        init(context);
    }

    /**
     * Uses the caller's cancel settings; neither name nor listener is set.
     */
    protected AddUserDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // The context must be a FragmentActivity, or this cast throws ClassCastException;
        // RxPermissions uses it for the camera request in showF.
        rxPermissions = new RxPermissions((FragmentActivity) mContext);
        binding = DialogAddUserBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog width is 40% of the screen, e.g. 1920 px gives 768, and the scanner is sized from
        // half of that (384).
        lp.width = (int) (DisplayUtil.getScreenWidth() * 0.4);
        // The scanner is configured and shown only when this setting is on; showF later reads the
        // visibility to decide whether to ask for the camera permission.
        if (SettingUtils.getScanDataUpdata()) {
            initScan(lp.width / 2);
            binding.zxingBarcodeScanner.setVisibility(View.VISIBLE);
        } else {
            binding.zxingBarcodeScanner.setVisibility(View.GONE);
        }
        window.setGravity(Gravity.CENTER);
        binding.dialogContent.setText(name);

        binding.dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so a name made of spaces passes.
                if (TextUtils.isEmpty(binding.dialogContent.getText())) {
                    ToastUtil.showShortToastCenter("姓名不能为空");
                } else {
                    // These fields stay empty strings when no scan succeeded, so a manually typed
                    // name is stored with blank student fields.
                    String id = "";
                    String codeId = "";
                    String className = "";
                    String studentSex = "";
                    String studentName = "";
                    String schoolName = "";
                    if (studentBean != null) {
                        id = studentBean.getId();
                        codeId = studentBean.getCodeId();
                        schoolName = studentBean.getSchoolName();
                        className = studentBean.getClassName();
                        studentSex = studentBean.getStudentSex();
                        studentName = studentBean.getStudentName();
                    }

                    // studentName comes from the lookup, not from the input. After a successful
                    // scan the input is hidden and holds the same name; without a scan,
                    // studentName is empty.
                    UpdateShootDataUtil.getInstance().setStudentInfo(id, codeId, studentName);
                    // insertUser returns the stored User. Its Long id is unboxed with longValue()
                    // for the preference, so it must be non-null after the insert.
                    User user = GreenDaoManager.getInstance().insertUser(binding.dialogContent.getText().toString(), id, codeId, schoolName, className, studentSex);
                    SPUtils.getInstance().put("USER_ID", user.getId().longValue());
                    // The listener runs before the dialog is dismissed.
                    mOnClickListener.confirmClick(user);
                    dismiss();
                }
            }
        });
        binding.dialogContent.requestFocus();
        // The JZ button style is the default. setArrowStyle can be called afterwards; it also
        // replaces the root background, which this method leaves as it is.
        setJZtyle();
    }

    /**
     * Same 10 dp vertical padding as setJZtyle, with arrow drawables and an arrow root background.
     */
    public void setArrowStyle() {
        binding.dialogRoot.setBackgroundResource(R.drawable.arrow_input_bg2);
        binding.dialogConfirm.setBackgroundResource(R.drawable.selector_arrow_btn);
        int a = DisplayUtil.dip2px(10.0f);
        binding.dialogConfirm.setPadding(0, a, 0, a);
        binding.dialogCancle.setBackgroundResource(R.drawable.selector_arrow_btn);
        binding.dialogCancle.setPadding(0, a, 0, a);
    }

    public void setJZtyle() {
        binding.dialogConfirm.setBackgroundResource(R.drawable.selector_jingzhun_btn);
        int a = DisplayUtil.dip2px(10.0f);
        binding.dialogConfirm.setPadding(0, a, 0, a);
        binding.dialogCancle.setBackgroundResource(R.drawable.selector_jingzhun_btn);
        binding.dialogCancle.setPadding(0, a, 0, a);
    }

    /**
     * width is half the dialog width. The scanner view is width minus dp10 wide and width minus
     * dp30 tall, and the framing square is 75% of width, e.g. 384 gives a 288 by 288 square.
     */
    private void initScan(int width) {
        // 通过代码设置扫描框尺寸
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width - AppCtxUtils.getContext().getResources().getDimensionPixelSize(R.dimen.dp10), width - AppCtxUtils.getContext().getResources().getDimensionPixelSize(R.dimen.dp30));
        binding.zxingBarcodeScanner.setLayoutParams(params);
        TextView status = binding.zxingBarcodeScanner.getStatusView();
        if (status != null) {
            status.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppCtxUtils.getContext().getResources().getDimension(R.dimen.sp10));
        }
        int framingRectSize = (int)(width*0.75);
        binding.zxingBarcodeScanner.getBarcodeView().setFramingRectSize(new Size(framingRectSize, framingRectSize));
        ViewfinderView viewfindView = binding.zxingBarcodeScanner.getViewFinder();
        // Reads the private laserPaint field of ViewfinderView by reflection. If the field is
        // missing or inaccessible, the stack trace is printed and the library's default laser
        // colour stays.
        Field[] fields = {null, null};
        try {

            fields[0] = ViewfinderView.class.getDeclaredField("laserPaint");
            // 设置访问权限
            fields[0].setAccessible(true);
            // The Paint returned is the view's own object, so setting its colour changes what the
            // view draws.
            Paint laserPaint = (Paint) fields[0].get(viewfindView);

            laserPaint.setColor(Color.GREEN); // 扫描线颜色设为绿色
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The callback fires for every decode, including the same code again and again;
        // studentTerminal does the filtering.
        binding.zxingBarcodeScanner.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                if (result.getText() != null) {
                    studentTerminal(result.getText());
                    Logger.e("barcodeResult code：" + result.getText());
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
        // Asks for the front camera when one exists; otherwise the library's default camera
        // settings are kept.
        if (hasFrontCamera()) {
            CameraSettings cameraSettings = new CameraSettings();
            cameraSettings.setRequestedCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
            binding.zxingBarcodeScanner.getBarcodeView().setCameraSettings(cameraSettings);
        }
    }

    /**
     * Walks every camera index through the legacy Camera API and returns true on the first
     * front-facing one; with zero cameras it returns false.
     */
    private boolean hasFrontCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0, n = Camera.getNumberOfCameras(); i < n; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验扫描后获取学号tid
     *
     * @param code 扫描到的码
     */
    private void studentTerminal(String code) {
        if (isSearch) {
            return;
        }
        // The repeat check applies only after a successful lookup, so a code whose lookup failed
        // or returned no data is tried again on its next decode.
        if (studentBean != null && code.equals(codeScanned)) {//重复的码不查询
            return;
        }
        // Both values are set before the request, so decodes that arrive while it runs hit the
        // isSearch guard.
        isSearch = true;
        codeScanned = code;
        // AppCtxUtils.isTJPM() only selects which repository endpoint is called; both branches
        // handle the response the same way.
        if (AppCtxUtils.isTJPM()) {
            Injection.provideDataRepository().studentTerminalTJ(code).subscribe(new Consumer<BaseResponse<StudentBean>>() {
                @Override
                public void accept(BaseResponse<StudentBean> studentBeanBaseResponse) throws Exception {
                    // A non-200 code only clears isSearch; studentBean and the views keep their
                    // previous state.
                    if (studentBeanBaseResponse.getCode() == 200)
                        toData(studentBeanBaseResponse.getData());
                    else
                        isSearch = false;

                }
            }, throwable -> {
                // On error the flag is cleared so the next decode retries, and the message is
                // logged.
                isSearch = false;
                Log.e("扫描", "扫描:" + throwable.getMessage());
            });
        } else {
            Injection.provideDataRepository().studentTerminal(code).subscribe(new Consumer<BaseResponse<StudentBean>>() {
                @Override
                public void accept(BaseResponse<StudentBean> studentBeanBaseResponse) throws Exception {
                    if (studentBeanBaseResponse.getCode() == 200)
                        toData(studentBeanBaseResponse.getData());
                    else
                        isSearch = false;

                }
            }, throwable -> {
                isSearch = false;
                Log.e("扫描","扫描:"+throwable.getMessage());
            });
        }

    }

    /**
     * Clears isSearch first so scanning can continue. With data, it swaps the editable input for a
     * read-only text of name and code. It also copies the name into the hidden input, because
     * confirm reads the name from there. A null result leaves the views untouched but resets
     * studentBean.
     */
    private void toData(StudentBean data) {
        isSearch = false;
        studentBean = data;
        if (studentBean != null) {
            binding.dialogContent.setVisibility(View.GONE);
            binding.tvContent.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("姓名：").append(studentBean.getStudentName())
                    .append("\n编号：").append(studentBean.getCodeId());
            binding.tvContent.setText(stringBuilder.toString());
            binding.dialogContent.setText(studentBean.getStudentName());

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with pause in onStop so the scanner runs only while the dialog is started.
        binding.zxingBarcodeScanner.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();  
        binding.zxingBarcodeScanner.pause();
    }

    public String getValue() {
        // Returns an empty string instead of failing when the binding or input is absent.
        return binding != null && binding.dialogContent != null ? binding.dialogContent.getText().toString() : "";
    }

    /**
     * Use this instead of show() when scanning may be on. If the camera permission is denied, a
     * toast appears and the dialog is not shown. If scanning is off, the dialog shows with no
     * permission request.
     */
    public void showF() {
        if (binding.zxingBarcodeScanner.getVisibility() == View.VISIBLE) {
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        show();
                        binding.zxingBarcodeScanner.resume();
                    } else {
                        ToastUtil.showShortToastCenter("请打开相机权限");
                    }
                }
            });
        } else {
            show();
        }


    }


    /**
     * Receives the User just inserted by confirm.
     */
    public interface OnClickListener {
        void confirmClick(User user);
    }


   


}
