/*
 * Shows a blocking consent popup whose text holds two inline links that open the user agreement
 * and privacy policy pages in a web view. Declining dismisses the popup and finishes the host
 * Activity. On touch devices the links work through LinkMovementMethod. On TV, key listeners let
 * the D-pad step between the links, press them, and move focus between the text and the two
 * buttons. The shared state is clickableSpans (link order) plus currentFocusIndex. setFocusedSpan
 * and clearAllFocus are the only places that change a span's highlighted flag.
 */
package com.garrato.jzjbfighting.target.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.WebviewActivity;
import com.garrato.jzjbfighting.databinding.DialogPrivaceBinding;
import com.garrato.jzjbfighting.target.serialport.util.CheckFastDoubleUtil;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.ConstantUtil;
import com.garrato.jzjbfighting.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivaceDialog extends Dialog {
    private DialogPrivaceBinding binding;

    private Context context;
    /**
     * List order fixes the indices the key handling relies on: entry 0 is the user agreement and
     * entry 1 is the privacy policy.
     */
    private List<FocusableClickableSpan> clickableSpans = new ArrayList<>();
    private int currentFocusIndex = -1; // 当前获得焦点的span索引 (0=用户协议, 1=隐私政策)
    /**
     * The context must be an Activity, because the link clicks and the cancel button cast it to
     * one.
     */
    public PrivaceDialog( Context context, View.OnClickListener onClickListener) {
        super( context, R.style.MenuDialogStyle );

           // init has to run first, since it creates the binding the next line uses.
           init( context );
        this.binding.dialogConfirm.setOnClickListener( onClickListener );
    }

    public PrivaceDialog(Context context,int themeResId) {
        super(context, themeResId);
    }

    private void init(Context context) {
        this.context=context;
        binding = DialogPrivaceBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = DisplayUtil.getScreenWidth();
        int height = DisplayUtil.getScreenHeight();
        // The dialog is 60% of the screen width; for example 1280 px gives 768 px.
        lp.width = (int) (width * 0.6);
        dialogWindow.setGravity(Gravity.CENTER);

        // 1. 获取资源字符串
        String contentText = getContext().getResources().getString(R.string.privice_info);
        // This single SpannableString carries both link spans and both underline spans before it
        // is set on the TextView.
        SpannableString span = new SpannableString(contentText);

        // 2. 创建可点击且可获焦的 Span
        FocusableClickableSpan clickSpan1 = new FocusableClickableSpan(context) {
            @Override
            public void onClick(View widget) {
                // Repeated presses inside the utility's time window are dropped, so a double tap
                // or key repeat opens only one page.
                if (CheckFastDoubleUtil.getINSTANCE().isFastDoubleClick()){
                    return;
                }
                // The web screen receives a page title and a URL constant through the two extras.
                Intent intent =new Intent( getContext(), WebviewActivity.class );
                intent.putExtra( ConstantUtil.PARAM_WEBVIEW_TITLE, "用户协议" );
                intent.putExtra( ConstantUtil.PARAM_DATA,  ConstantUtil.H5_URL_USER);
                ((Activity)(context)).startActivity( intent );
            }
        };

        FocusableClickableSpan clickSpan2 = new FocusableClickableSpan(context) {
            @Override
            public void onClick(View widget) {
               if (CheckFastDoubleUtil.getINSTANCE().isFastDoubleClick()){
                    return;
                }
                // Same flow as the first link, but with the privacy-policy title and URL.
                Intent intent =new Intent( getContext(), WebviewActivity.class );
                intent.putExtra( ConstantUtil.PARAM_WEBVIEW_TITLE, "隐私政策" );
                intent.putExtra( ConstantUtil.PARAM_DATA,  ConstantUtil.H5_URL_PRIVACE);
                ((Activity)(context)).startActivity( intent );
            }
        };

        // 3. 保存 Span 引用
        clickableSpans.add(clickSpan1); // 索引 0
        clickableSpans.add(clickSpan2); // 索引 1

        // 4. 应用 Span 到 SpannableString
        setClickableSpan(span, contentText, "《用户协议》", clickSpan1);
        // Both bracketed phrases must occur in the string resource; a missing one gives indexOf
        // -1, and setSpan then rejects the range.
        setClickableSpan(span, contentText, "《隐私政策》", clickSpan2);

        // 5. 设置 SpannableString 到 TextView
        binding.tvContent.setText(span);
        // LinkMovementMethod forwards taps inside a span to that span's onClick.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setFocusable(true);
        binding.tvContent.setFocusableInTouchMode(true);
        // Highlight colour 0 removes the tint normally painted over a tapped link, leaving the
        // span's own colours.
        binding.tvContent.setHighlightColor(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Removing the default focus highlight (API 26+) means only the red span colouring
            // shows which link is focused.
            binding.tvContent.setDefaultFocusHighlightEnabled(false);
        }
        // 确保TextView背景透明，这样我们的前景色效果才明显
        binding.tvContent.setBackgroundColor(Color.TRANSPARENT);
        // On TV the buttons and text get D-pad routing and start with focus on confirm; on touch
        // devices confirm only gets a red rounded background.
        if (AppCtxUtils.isTV())
        {
            setTV();
            binding.dialogConfirm.requestFocus();
        }else{
            binding.dialogConfirm.setBackgroundResource(R.drawable.shape_red_cor16);
        }

        // Declining closes the popup and finishes the Activity behind it.
        binding.dialogCancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivaceDialog.this.dismiss();
                ((Activity)(context)).finish();
            }
        } );
    }



    /**
     * 辅助方法：设置一个 Span 到 SpannableString 的子字符串
     * 同时给超链接内容添加下划线模拟点击效果
     */
    private void setClickableSpan(SpannableString span, String fullText, String targetText, ClickableSpan clickableSpan) {
        // Only the first occurrence is used; for example "《用户协议》" found at 10 gives a clickable
        // range of 10 to 16.
        int startIndex = fullText.indexOf(targetText);
        int endIndex = startIndex + targetText.length();
        span.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 给内容部分添加下划线样式
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Trimming one character at each end underlines only the inner words; in the example above
        // that is 11 to 15, leaving the 《 》 brackets plain.
        span.setSpan(underlineSpan, startIndex + 1, endIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    private void setTV(){

        // These IDs form a cycle, used whenever the listeners below return false: down goes text
        // to confirm to cancel to text, and up goes the reverse way.
        binding.tvContent.setNextFocusDownId(R.id.dialog_confirm);
        binding.tvContent.setNextFocusUpId(R.id.dialog_cancel);
        binding.dialogCancel.setNextFocusDownId(R.id.tv_content);
        binding.dialogCancel.setNextFocusUpId(R.id.dialog_confirm);
        binding.dialogConfirm.setNextFocusDownId(R.id.dialog_cancel);
        binding.dialogConfirm.setNextFocusUpId(R.id.tv_content);

        // 关键：为 TextView 设置一个键盘事件监听器
        // 这是处理超链接切换和点击的核心
        binding.tvContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                // 只处理按键按下事件
                if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                    // Each case returns true only when it handled the key; false hands the key to
                    // default handling, which uses the next-focus IDs.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // 【左键】：如果不在第一个，切换到前一个超链接
                            if (currentFocusIndex > 0) {
                                // From index 1 this moves to 0; at 0 or -1 the key is not
                                // consumed.
                                setFocusedSpan(currentFocusIndex - 1);
                                return true; // 消费事件，阻止系统默认处理
                            }
                            // 如果已经是第一个/最后一个，则不响应，焦点保持在超链接上
                            return false;

                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // 【右键】：如果不在最后一个，切换到下一个超链接
                            if (currentFocusIndex < clickableSpans.size() - 1) {
                                setFocusedSpan(currentFocusIndex + 1);
                                return true;
                            }
                            return false;

                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            // 【确定键】：触发当前高亮 Span 的点击事件
                            if (currentFocusIndex >= 0 && currentFocusIndex < clickableSpans.size()) {
                                clickableSpans.get(currentFocusIndex).onClick(binding.tvContent);
                                return true;
                            }
                            return false;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // 从超链接向上 -> 转移焦点到【取消按钮】
                            if (currentFocusIndex != -1) { // 确保有超链接获得过焦点
                                clearAllFocus(); // 彻底清除文本焦点
                                binding.dialogCancel.requestFocus();
                                return true;
                            }
                            return false;

                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // 从超链接向下
                            if (currentFocusIndex == 0) {
                                // 当前高亮“用户协议链接”(索引0) -> 转移到【取消按钮】（向下为主）
                                clearAllFocus();
                                binding.dialogCancel.requestFocus();
                                return true;
                            } else if (currentFocusIndex == 1) {
                                // 当前高亮“隐私政策链接”(索引1) -> 向下转移到【确定按钮】
                                clearAllFocus();
                                binding.dialogConfirm.requestFocus();
                                return true;
                            }
                            return false;
                    }
                }
                return false;
            }

        });
        // 4. 为“取消”和“确定”按钮设置键盘监听器（关键）
        View.OnKeyListener focusListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only up on confirm and down on cancel are taken; every other key returns false
                // and follows the next-focus IDs.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (v == binding.dialogConfirm) {
                                // 从“确定”向上 -> 聚焦文本中的超链接
                                binding.tvContent.requestFocus();
                                return true;
                            }
                            break;

                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // 从“取消”向下 -> 聚焦【用户协议】（第一个链接）
                            if (v == binding.dialogCancel) {
                                binding.tvContent.requestFocus();
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        };
        // 为“取消”和“确定”按钮设置这个统一的键盘监听器
        binding.dialogCancel.setOnKeyListener(focusListener);
        binding.dialogConfirm.setOnKeyListener(focusListener);
        // 5. 为TextView设置焦点变化监听器，当通过方向键从外部跳转进来时，默认聚焦第一个Span
        binding.tvContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus runs clearAllFocus, which resets the index to -1, so coming back to
                // the text highlights span 0 again.
                if (hasFocus && clickableSpans.size() > 0) {
                    // 当TextView获得焦点（从外部进入）时，如果当前没有高亮项，则高亮第一个
                    if (currentFocusIndex == -1) {
                        setFocusedSpan(0);
                    } else {
                        setFocusedSpan(currentFocusIndex);
                    }
                } else {
                    clearAllFocus(); // 失去焦点时，清除所有Span的高亮
                }
            }
        });
    }
    /**
     * 高亮指定索引的 Span 项
     * @param index 要高亮的 Span 索引
     */
    private void setFocusedSpan(int index) {
        // An out-of-range index is ignored and the current highlight is kept.
        if (index < 0 || index >= clickableSpans.size()) return;
        // 清除之前所有高亮
        clearAllFocus();
        currentFocusIndex = index;
        clickableSpans.get(currentFocusIndex).setFocused(true);
        // 重要：刷新TextView使变化生效
        binding.tvContent.invalidate();
    }

    /**
     * 清除所有Span的高亮状态
     */
    private void clearAllFocus() {
        for (FocusableClickableSpan span : clickableSpans) {
            span.setFocused(false);
        }
        // -1 is the shared marker for "no link highlighted" that the key listener checks.
        currentFocusIndex = -1;
        // 刷新TextView使变化生效
        binding.tvContent.invalidate();
    }

    // 自定义一个能处理“焦点状态”和“点击”的 Span
    private static abstract class FocusableClickableSpan extends ClickableSpan {
        private boolean isFocused = false;
        private final Context context;
        public FocusableClickableSpan( Context context ){
            this.context=context;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the standard link colour and underline, and the next line removes that
            // underline. The only underline left is the separate UnderlineSpan on the inner words.
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // 去掉默认的下划线，我们自己控制
            // The highlighted state is drawn as white text on a red background; the normal state
            // is red text on a transparent background.
            if (isFocused) {
                // 【获得焦点(高亮)状态：红底白字】
                ds.bgColor = ContextCompat.getColor(context, R.color.red); // 文字背景变红
                ds.setColor(Color.WHITE);     // 文字变白
            } else {
                // 【普通状态】
                ds.bgColor = Color.TRANSPARENT; // 背景透明
                ds.setColor(ContextCompat.getColor(context, R.color.red));     // 文字恢复红色
            }
        }

        // 设置本Span的焦点状态
        public void setFocused(boolean focused) {
            isFocused = focused;
        }


    }
}
