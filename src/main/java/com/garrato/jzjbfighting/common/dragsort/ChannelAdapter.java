/*
 * Shows a grid of target cells, each a ChannelBean with an index and a status, and lets the user
 * reorder, delete, renumber or add them. Edits change mDatas in place and copy each change into
 * ZhanShuSpUtil. While isShooting is set, checkChange blocks every edit with a toast. Status
 * updates arrive by index through setStatus, which either redraws the visible cell at once or
 * stores an animType for the next bind to play. Drag start, edit-mode changes, deletes and
 * renumbering are reported through OnStartDragListener, which must be set before any of these run.
 */
package com.garrato.jzjbfighting.common.dragsort;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.ChannelItemBinding;
import com.garrato.jzjbfighting.target.dialog.ZhanShuBaNoChangeDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.util.ZhanShuSpUtil;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.view.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder>
        implements IItemHelper {
    private static final String TAG = ChannelAdapter.class.getSimpleName();

    /**
     * Shared with the caller. Adding, removing, sorting and moving all change this list in place,
     * and every adapter position indexes straight into it.
     */
    public List<ChannelBean> mDatas;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Adapter position that gets focus on its next bind, or -1 for none. A plain click on a cell
     * sets it, and onBindViewHolder clears it once it has requested focus there.
     */
    private int resertPosition;
    private OnStartDragListener onStartDragListener;
    private boolean isEdit;
    private boolean isShooting;
    /**
     * One layout params object, sized in the constructor and applied to every cell's root, so all
     * cells share the same width and height.
     */
    private final LinearLayout.LayoutParams params;
    private boolean isTV;
    private static Object object = new Object();

    private RecyclerView mRecyclerView;

    private ZhanShuBaNoChangeDialog mZhanShuBaNoChangeDialog;

    public ChannelAdapter(Context context, List<ChannelBean> datas, RecyclerView recyclerView) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
        int mUnitHeight = DisplayUtil.getDimen(R.dimen.zhanshu_height_cha);
        // Cell width is a fifth of the screen height after the dip2px-converted dimension is taken
        // off. With a screen height of 1080 and a dip2px result of 120, that gives 960 / 5 = 192.
        int mUnitWidth = (int) (DisplayUtil.getScreenHeight() - DisplayUtil.dip2px(mUnitHeight)) / 5;
        int w = DisplayUtil.getScreenWidth() / 2 / 2;
        // Cell height starts from a fifth of a quarter of the screen width and is scaled by
        // 350/178 below. A 1920 px width gives w = 480 and itemHeight = 96, so the height is 96 *
        // 350 / 178 = 188 after integer division.
        int itemHeight = w / 5;
        resertPosition = -1;
        params = new LinearLayout.LayoutParams(mUnitWidth, itemHeight * 350 / 178);
        params.gravity = Gravity.CENTER;
        params.topMargin = 0;
        isTV = AppCtxUtils.isTV();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChannelItemBinding binding = ChannelItemBinding.inflate(mInflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChannelItemBinding binding = holder.getBinding();
        binding.getRoot().setLayoutParams(params);
        if (!isTV) {
            binding.tvIndex.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        binding.flDelete.setVisibility(isEdit && position <= mDatas.size() ? View.VISIBLE : View.GONE);
        binding.tvIndex.setText(String.valueOf(mDatas.get(position).getIndex()));
        // On TV only the inner delete icon takes the click; elsewhere the whole delete frame does.
        if (isTV) {
            binding.ivDelete.setOnClickListener(v -> deleteIndex(holder));
        } else {
            binding.flDelete.setOnClickListener(v -> deleteIndex(holder));
        }

        // Outside edit mode, tapping the number enters edit mode. Once in edit mode, the same tap
        // opens the renumber dialog instead.
        binding.tvIndex.setOnClickListener(view -> {
            if (!isEdit) {
                toEditStatus(holder);
            } else if (isEdit) {
                changeIndex(holder);
            }
        });
        binding.getRoot().setClickable(true);
        binding.flItemTarget.setClickable(true);
        binding.flItemTarget.setOnLongClickListener(view -> {
            toEditStatus(holder);
            return true;
        });

        // Outside edit mode, a tap remembers this position for focus and posts a MessageEvent with
        // code 40 carrying the cell's index. The holder's position is read at click time because
        // the bound position can be stale after moves.
        binding.flItemTarget.setOnClickListener(v -> {
            if (!isEdit) {
                resertPosition = holder.getAbsoluteAdapterPosition();
                MessageEvent messageEvent = new MessageEvent(40);
                messageEvent.setBaNo(mDatas.get(holder.getAbsoluteAdapterPosition()).getIndex());
                EventBus.getDefault().post(messageEvent);
            }
        });

        // animType is one-shot. A value of 1 plays the falling rotation and 2 the rising one, and
        // both are reset to 0 so a later rebind does not replay them. Any other value only sets
        // the resting angle: 88 degrees for status 1, otherwise 0.
        switch (mDatas.get(position).getAnimType()) {
            case 1:
                animateTargetDown(binding.ivTarget, mDatas.get(position).getIndex());
                mDatas.get(position).setAnimType(0);
                break;
            case 2:
                animateTargetLh(binding.ivTarget, mDatas.get(position).getIndex());
                mDatas.get(position).setAnimType(0);
                break;
            default:
                binding.ivTarget.setRotationX(mDatas.get(position).getStatus() == 1 ? 88 : 0);
                break;
        }

        // Status drives the overlays: -1 shows the unconnected label, 0 the progress bar, and 1
        // and 2 show neither. On TV, statuses -1 and 1 make the cell focusable, while 0 and 2
        // remove its click listener and focusability, so a remote can only pick the former.
        switch (mDatas.get(position).getStatus()) {
            case -1:
                binding.tvUnconnect.setVisibility(View.VISIBLE);
                binding.pbLoading.setVisibility(View.INVISIBLE);

                if (isTV) {
                    binding.flItemTarget.setFocusable(true);
                    binding.flItemTarget.setFocusableInTouchMode(true);
                }
                // Marks the unconnected label selected only while the cell holds focus and the
                // label is shown.
                binding.flItemTarget.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (binding.tvUnconnect.getVisibility() == View.VISIBLE && hasFocus) {
                            binding.tvUnconnect.setSelected(true);
                        } else  {
                            binding.tvUnconnect.setSelected(false);
                        }
                    }
                });
                // Replaces the listener set above. An unconnected cell posts the same event but
                // does not record resertPosition.
                binding.flItemTarget.setOnClickListener(v -> {
                    if (!isEdit) {
                        MessageEvent messageEvent = new MessageEvent(40);
                        messageEvent.setBaNo(mDatas.get(holder.getAbsoluteAdapterPosition()).getIndex());
                        EventBus.getDefault().post(messageEvent);
                    }
                });

                break;
            case 1:
                binding.pbLoading.setVisibility(View.INVISIBLE);
                binding.tvUnconnect.setVisibility(View.INVISIBLE);
                if (isTV) {
                    binding.flItemTarget.setFocusable(true);
                    binding.flItemTarget.setFocusableInTouchMode(true);
                }
                break;
            case 0:
                binding.pbLoading.setVisibility(View.VISIBLE);
                binding.tvUnconnect.setVisibility(View.INVISIBLE);

                if (isTV) {
                    binding.flItemTarget.setOnClickListener(null);
                    binding.flItemTarget.setFocusable(false);
                    binding.flItemTarget.setFocusableInTouchMode(false);
                }

                break;
            case 2:
                binding.tvUnconnect.setVisibility(View.INVISIBLE);
                binding.pbLoading.setVisibility(View.INVISIBLE);

                if (isTV) {
                    binding.flItemTarget.setOnClickListener(null);
                    binding.flItemTarget.setFocusable(false);
                    binding.flItemTarget.setFocusableInTouchMode(false);
                }
                break;
        }

        // Restores focus on the cell clicked before the refresh once it binds again: the frame if
        // the unconnected label shows, otherwise the number. The marker is then cleared so this
        // happens once.
        if (resertPosition == holder.getAbsoluteAdapterPosition()){
            if (binding.tvUnconnect.getVisibility() == View.VISIBLE) {
                binding.flItemTarget.requestFocus();
            } else {
                binding.tvIndex.requestFocus();
            }

            resertPosition = -1;
        }
    }


    /**
     * Acts only in edit mode and only when not shooting. After the removal on TV, focus moves to
     * the cell now at the same position, or to the new last one; deleting position 3 of 4 gives
     * min(3, 2) = 2. The lookup is posted so it runs after the RecyclerView has handled the data
     * change.
     */
    private void deleteIndex(ViewHolder holder) {
        if (isEdit) {
            if (checkChange()) {
                return;
            }
            int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
            move(absoluteAdapterPosition);
            if (isTV) {
                int newPosition = Math.min(absoluteAdapterPosition, mDatas.size() - 1);
                if (newPosition >= 0) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewHolder targetHolder = (ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(newPosition);
                            if (targetHolder != null) {
                                targetHolder.itemView.requestFocus();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the renumber dialog for this cell. On confirm, ZhanShuSpUtil.changeElement gets p1 and
     * p2, the dialog closes and every cell rebinds. The listener's change callback runs as soon as
     * the dialog is shown, not on confirm.
     */
    private void changeIndex(ViewHolder holder) {
        if (checkChange()) {
            return;
        }


        mZhanShuBaNoChangeDialog = new ZhanShuBaNoChangeDialog(mContext, mDatas, holder.getAbsoluteAdapterPosition(), new ZhanShuBaNoChangeDialog.OnDialogClickListener() {
            @Override
            public void confirmClick(int p1, int p2) {
                //更改bp
                ZhanShuSpUtil.getInstance().changeElement(p1, p2);

                mZhanShuBaNoChangeDialog.dismiss();
                notifyDataSetChanged();
            }
        });
        mZhanShuBaNoChangeDialog.show();
        onStartDragListener.change();
    }


    /**
     * Gate used by delete, renumber, the edit toggle and add. While shooting it shows a short
     * centered toast and returns true, so the caller returns early.
     */
    public boolean checkChange() {
        if (isShooting()) {
            ToastUtil.showShortToastCenter("射击进行中，禁止修改！");
            return true;
        }

        return false;
    }

    /**
     * Toggles edit mode. Delete badges on the currently attached child views are shown or hidden
     * directly rather than by rebinding; cells bound later read isEdit in onBindViewHolder.
     * Entering edit mode also passes the holder to startDrag, so the pressed cell can be dragged
     * right away.
     */
    public void toEditStatus(ViewHolder holder) {
        if (checkChange()) {
            return;
        }
        int count = mRecyclerView.getChildCount();
        if (!isEdit) {
            for (int i = 0; i < count; i++) {
                FrameLayout textView = mRecyclerView.getChildAt(i).findViewById(R.id.fl_delete);
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
            }
            isEdit = true;
            onStartDragListener.editView(isEdit);
            if (onStartDragListener != null) {
                onStartDragListener.startDrag(holder);
            }
        } else {
            for (int i = 0; i < count; i++) {
                FrameLayout textView = mRecyclerView.getChildAt(i).findViewById(R.id.fl_delete);
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }
            isEdit = false;
            onStartDragListener.editView(isEdit);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void itemDismiss(int position) {
    }

    /**
     * Removes the cell at this position and its index from ZhanShuSpUtil, then rebinds all cells.
     * A negative position, such as the RecyclerView.NO_POSITION of -1 from a holder no longer
     * bound, is ignored. The listener's delete runs before the list changes.
     */
    private void move(int position) {
        if (position < 0) {
            return;
        }

        onStartDragListener.delete();
        ChannelBean remove = mDatas.get(position);
        mDatas.remove(remove);
        ZhanShuSpUtil.getInstance().removeElement(remove.getIndex());
        notifyData();
    }

    /**
     * Appends one ChannelBean per index stored in ZhanShuSpUtil, in stored order, after whatever
     * mDatas already holds. A null or empty stored list changes nothing, except that a null mDatas
     * becomes an empty list.
     */
    public void init() {
        List<Integer> array = ZhanShuSpUtil.getInstance().getCurrentArray();
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (array == null || array.isEmpty()) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            int bano = array.get(i);
            mDatas.add(new ChannelBean(bano, 0));
            notifyData();
        }
    }

    /**
     * Called on each drag step. Removing first and then inserting at toPosition gives the expected
     * order: moving 0 to 2 in [A, B, C] gives [B, C], then [B, C, A]. Only a move notification is
     * sent, so the dragged view keeps its binding.
     */
    @Override
    public void itemMoved(int fromPosition, int toPosition) {
        ChannelBean remove = mDatas.get(fromPosition);
        mDatas.remove(fromPosition);
        mDatas.add(toPosition, remove);
        notifyItemMoved(fromPosition, toPosition);
    }


    private void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Leaves edit mode and rebinds every cell so the delete badges hide. Unlike toEditStatus, it
     * neither touches attached views directly nor calls the listener.
     */
    public void cancelEdit() {
        this.isEdit = false;
        notifyData();
    }

    /**
     * Sets the cell with this index to status 2, animated, with the same effect as up.
     */
    public void resert(int index) {
        setStatus(index, 2, true);
    }

    /**
     * Linear search by bean index that returns the first matching position, or -1. It also stamps
     * the match with status 2 and animType 2.
     */
    private int findPosition(int index) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (index == mDatas.get(i).getIndex()) {
                mDatas.get(i).setAnimType(2);
                mDatas.get(i).setStatus(2);
                return i;
            }
        }
        return -1;
    }

    /**
     * Status 1 with animation, which tips the target to 88 degrees.
     */
    public void down(int index) {
        setStatus(index, 1, true);
    }

    /**
     * Status -1 without animation, which shows the unconnected label.
     */
    public void connectFail(int index) {
        setStatus(index, -1, false);
    }

    /**
     * Status 0 without animation, which shows the progress bar.
     */
    public void connecting(int index) {
        setStatus(index, 0, false);
    }

    public void up(int index) {
        setStatus(index, 2, true);
    }

    /**
     * Asks ZhanShuSpUtil for a new index and appends a bean for it. If that index is below the new
     * size, the bean may not belong at the end, so the list is sorted by index. For example, [1,
     * 2, 4] with a returned 3 becomes [1, 2, 4, 3] of size 4 and sorts to [1, 2, 3, 4]. A returned
     * 4 with [1, 2, 3] is already last and skips the sort.
     */
    public void add() {
        if (mDatas == null) {
            return;
        }
        if (checkChange()) {
            return;
        }
        int insertElement = ZhanShuSpUtil.getInstance().insertElement();
        mDatas.add(new ChannelBean(insertElement, 0));
        if (insertElement < mDatas.size()) {
            //如果位置不在最后一位
            //排序
            Collections.sort(mDatas, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean o1, ChannelBean o2) {
                    return Integer.compare(o1.getIndex(), o2.getIndex());
                }
            });
        }

        notifyData();
    }

    /**
     * Records status and animType for the cell with this index; an unknown index is ignored. If no
     * holder of this adapter is bound on screen, notifyItemChanged lets the next bind play the
     * stored animType. Otherwise animType is cleared and the views are updated directly. Statuses
     * 1 and 2 animate only when anim is true; otherwise they snap to 88 or 0 degrees.
     */
    public void setStatus(int index, int status, boolean anim) {
        int findPosition = findPosition(index);
        if (findPosition == -1) {
            return;
        }
        mDatas.get(findPosition).setStatus(status);
        mDatas.get(findPosition).setAnimType(status);
        RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForAdapterPosition(findPosition);
        // ViewHolder here is the nested ChannelAdapter.ViewHolder, which shadows the top-level
        // class of the same name in this package. A null result also fails this check.
        if (!(vh instanceof ViewHolder)) {
            notifyItemChanged(findPosition);
            return;
        }
        ChannelItemBinding binding = ((ViewHolder) vh).getBinding();
        mDatas.get(findPosition).setAnimType(0);
        switch (status) {
            case -1:
                binding.pbLoading.setVisibility(View.INVISIBLE);
                binding.tvUnconnect.setVisibility(View.VISIBLE);
                break;
            case 0:
                binding.pbLoading.setVisibility(View.VISIBLE);
                binding.tvUnconnect.setVisibility(View.INVISIBLE);
                break;
            case 2:
                binding.pbLoading.setVisibility(View.INVISIBLE);
                binding.tvUnconnect.setVisibility(View.INVISIBLE);
                if (anim) {
                    animateTargetLh(binding.ivTarget, index);
                } else {
                    binding.ivTarget.setRotationX(0);
                }
                break;
            case 1:
                binding.pbLoading.setVisibility(View.INVISIBLE);
                binding.tvUnconnect.setVisibility(View.INVISIBLE);
                if (anim) {
                    animateTargetDown(binding.ivTarget, index);
                } else {
                    binding.ivTarget.setRotationX(88);
                }
                break;

        }
    }

    public void setOnStartDragListener(OnStartDragListener onStartDragListener) {
        this.onStartDragListener = onStartDragListener;
    }

    /**
     * Running rotation per bean index, used to skip a second start for the same cell. Each entry
     * is removed when its animation ends.
     */
    private final Map<Integer, ObjectAnimator> animatorMap = new HashMap<>();
    /**
     * Pivot height, taken once from the first animated view with a nonzero height. It is reused
     * for every later animation, so all targets hinge at that distance from their top edge.
     */
    private float height;

    /**
     * Rotates the view about its horizontal axis from 0 to 88 degrees over 300 ms with
     * acceleration, so the target tips nearly flat. A hardware layer is set for the rotation. The
     * pivot is set inside post so the width is read after layout, and the end listener pins the
     * final angle and frees the map slot.
     */
    private void animateTargetDown(View v, int index) {
        ObjectAnimator animator = animatorMap.get(index);
        if (animator != null && animator.isRunning()) { // 检查动画状态
            return;
        }

        if (height == 0) {
            height = v.getHeight();
        }
        v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "rotationX", 0f, 88f);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setRotationX(88);
                animatorMap.remove(index);
            }
        });
        v.post(() -> {
            v.setPivotX(v.getWidth() / 2f);
            v.setPivotY(height);
            objectAnimator.start(); // 启动动画
        });
        animatorMap.put(index, objectAnimator);
    }

    /**
     * Reverse of animateTargetDown: 88 back to 0 degrees, with the same pivot, timing and map
     * bookkeeping.
     */
    private void animateTargetLh(View v, int index) {
        ObjectAnimator animator = animatorMap.get(index);
        if (animator != null && animator.isRunning()) { // 检查动画状态
            return;
        }

        if (height == 0) {
            height = v.getHeight();
        }
        v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "rotationX", 88f, 0f);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setRotationX(0);
                animatorMap.remove(index);
            }
        });
        v.post(() -> {
            v.setPivotX(v.getWidth() / 2f);
            v.setPivotY(height);
            objectAnimator.start(); // 启动动画
        });
        animatorMap.put(index, objectAnimator);
    }

    /**
     * Host callbacks: startDrag when a cell enters edit mode, editView on each edit toggle, delete
     * just before a cell is removed, and change when the renumber dialog opens.
     */
    public interface OnStartDragListener {
        void startDrag(ViewHolder viewHolder);

        void editView(boolean isEdit);

        void delete();

        void change();
    }

    /**
     * Holder built from the view binding, so binds reach child views without lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ChannelItemBinding binding;

        public ViewHolder(ChannelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ChannelItemBinding getBinding() {
            return binding;
        }
    }

    public void resetAll() {
    }

    public boolean isShooting() {
        return isShooting;
    }

    /**
     * Set by the host while shooting runs; checkChange reads it to block edits.
     */
    public void setShooting(boolean shooting) {
        isShooting = shooting;
    }
}
