/*
 * Shows the configured targets as a five-column draggable grid and hands their data to the hosting
 * shooting screen. onCreateView wires a ChannelAdapter, an ItemTouchHelper driven by
 * ToucheCallBcak, and a hidden edit bar. Adapter callbacks and the add and clear actions all
 * report through EventListener.EditStart, which is called without a null check, so
 * setEventListener must run before the user can edit. The host reads targets back through
 * getBaMap, isConncent and ruleReset, and pushes per-target state changes keyed by target number
 * through resert, connectFail, conncenting, down and up.
 */
package com.garrato.jzjbfighting.target.shootsystem.zhanshu;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.garrato.jzjbfighting.common.dragsort.ChannelAdapter;
import com.garrato.jzjbfighting.common.dragsort.ChannelBean;
import com.garrato.jzjbfighting.common.dragsort.ToucheCallBcak;
import com.garrato.jzjbfighting.databinding.FragmentTargetBinding;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.bean.ZhanShuSendBean;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.util.ZhanShuSpUtil;
import com.garrato.jzjbfighting.target.view.CenteredGridDecoration;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.view.MyGridLayoutManager;
import com.garrato.jzjbfighting.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TargetFragment extends Fragment {
    /**
     * Attached to the grid in onCreateView; the adapter's startDrag callback forwards view holders
     * here to begin a drag.
     */
    private ItemTouchHelper mTouchHelper;
    private ChannelAdapter mAdapter;
    private FragmentTargetBinding binding;
    private EventListener mEventListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTargetBinding.inflate(inflater, container, false);
        // Five columns; CenteredGridDecoration below is given the same count with 15 dp spacing,
        // so the two numbers must change together.
        MyGridLayoutManager manager = new MyGridLayoutManager(getActivity(), 5);
        beanList = new ArrayList<>();

        mAdapter = new ChannelAdapter(getActivity(), beanList, binding.mRecyclerView);
        binding.mRecyclerView.setLayoutManager(manager);
        binding.mRecyclerView.addItemDecoration(new CenteredGridDecoration(5, DisplayUtil.dip2px(15)));
        binding.mRecyclerView.setAdapter(mAdapter);
        mTouchHelper = new ItemTouchHelper(new ToucheCallBcak(mAdapter));
        mTouchHelper.attachToRecyclerView(binding.mRecyclerView);
        // The edit bar starts hidden and is shown only while the adapter reports edit mode.
        binding.lyEdit.setVisibility(View.GONE);
        mAdapter.setOnStartDragListener(new ChannelAdapter.OnStartDragListener() {
            @Override
            public void startDrag(ChannelAdapter.ViewHolder holder) {
                mTouchHelper.startDrag(holder);
            }

            // Entering edit mode notifies the listener and shows the bar; leaving it only hides
            // the bar.
            @Override
            public void editView(boolean isEdit) {
                if (isEdit) {
                    mEventListener.EditStart();
                    binding.lyEdit.setVisibility(View.VISIBLE);
                } else {
                    binding.lyEdit.setVisibility(View.GONE);
                }
            }

            // Deletions and changes count as edits too, so the host is told the same way.
            @Override
            public void delete() {
                mEventListener.EditStart();
            }

            @Override
            public void change() {
                mEventListener.EditStart();
            }
        });
        binding.btnEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.cancelEdit();
                binding.lyEdit.setVisibility(View.GONE);
            }
        });
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing is skipped when checkChange returns true; otherwise the list is
                // emptied, the listener told, the stored ZhanShuSpUtil data wiped and the grid
                // redrawn, in that order.
                if (mAdapter.checkChange()) return;
                mAdapter.mDatas.clear();
                mEventListener.EditStart();
                ZhanShuSpUtil.getInstance().clear();
                mAdapter.notifyDataSetChanged();

            }
        });
        mAdapter.init();
        return binding.getRoot();
    }
    public void setShooting(boolean isShooting){
        mAdapter.setShooting(isShooting);
    }

    public void add() {
        mAdapter.add();
        // Posted so the scroll runs after the grid has laid out the new item; it targets the last
        // position, e.g. with 6 items it scrolls to position 5.
        binding.mRecyclerView.post(() -> {
            binding.mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        });
        mEventListener.EditStart();

    }

    /**
     * Builds a fresh map keyed by each entry's index, with a zeroed ZhanShuSendBean per target; it
     * returns null rather than an empty map when there are no entries, and duplicate indices
     * collapse into one key.
     */
    public ConcurrentHashMap<Integer, ZhanShuSendBean> getBaMap() {
        if (mAdapter.mDatas == null || mAdapter.mDatas.size() == 0) {
            Log.i("ContentValues", "getBaMap() mAdapter.mDatas == null");
            return null;
        }
        ConcurrentHashMap<Integer, ZhanShuSendBean> map = new ConcurrentHashMap<>();
        for (int i = 0; i < mAdapter.mDatas.size(); i++) {
            map.put(mAdapter.mDatas.get(i).getIndex(), new ZhanShuSendBean());
        }
        return map;
    }
    /**
     * True as soon as any entry has status 2; false for a null or empty list.
     */
    public boolean isConncent(){
        if (mAdapter.mDatas != null && mAdapter.mDatas.size() != 0){
            for (int i = 0; i < mAdapter.mDatas.size(); i++) {
                if (mAdapter.mDatas.get(i).getStatus() == 2){
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * This method and the three after it hop to the UI thread so callers on background threads can
     * use them; up below calls the adapter on the caller's thread.
     */
    public void resert(int baNo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.resert(baNo);

            }
        });
    }
    public void connectFail(int baNo){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.connectFail(baNo);

            }
        });
    }
    public void conncenting(int baNo){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.connecting(baNo);

            }
        });
    }
    public void down(int baNo){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.down(baNo);

            }
        });
    }
    public void up(int baNo){
        mAdapter.up(baNo);
    }

    private List<ChannelBean> beanList;

    /**
     * 战术练习
     */
    public List<Integer> ruleReset() {
        // Returns the target indices in grid order, e.g. entries with indices 3, 1, 4 give [3, 1,
        // 4]; with none it shows a toast and returns null.
        if (beanList == null || beanList.isEmpty()) {
            ToastUtil.showShortToastCenter("请添加靶位");
            return null;
        }
        // Scrolls back to the first target, posted so it runs after any pending layout.
        binding.mRecyclerView.post(() -> {
            binding.mRecyclerView.smoothScrollToPosition(0);
        });
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            indexList.add(beanList.get(i).getIndex());
        }
        return indexList;

    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    /**
     * Single callback fired whenever the target list is added to, cleared, edited, or edit mode
     * starts.
     */
    public interface EventListener {
        void EditStart();
    }
}
