/*
 * Lets the user choose a serial device path and four line settings, then saves them and announces
 * the change. createChuanKou fills the port spinner from the device paths SerialPortFinder
 * reports, and shuju fills the baud, ShuJuWei, TingZhiWei and JiaoYanWei spinners from string
 * arrays, preselecting the saved values held in selMap. Spinner picks only update selMap and
 * serialPort; nothing is stored until the open button writes them to SettingUtils and posts
 * MessageEvent(1). selMap must be seeded before the shuju calls, and createChuanKou must run
 * before setChuanKou.
 */
package com.garrato.jzjbfighting.target.set;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.FragmentShejiChuankouBinding;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.serialport.util.CheckFastDoubleUtil;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.kongqw.serialportlibrary.Device;
import com.kongqw.serialportlibrary.SerialPortFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SheJiChuanKouFragment extends Fragment {
    private String TAG = "SheJiChuanKouFragment";
    private FragmentShejiChuankouBinding binding;
    private String[] chuanArr ;
    private String serialPort;
    private String baud;
    /**
     * Row layout for all five spinners; it is swapped for the arrow variant in arrow-system mode
     * before any adapter is built.
     */
    private int itemViewArrow = R.layout.custom_spinner_item;
    /**
     * Pending choices keyed by spinner: 0 baud, 1 ShuJuWei, 2 TingZhiWei, 3 JiaoYanWei. Each key
     * is seeded from SettingUtils and overwritten on selection.
     */
    private Map<Integer,String> selMap = new HashMap<>();
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  FragmentShejiChuankouBinding.inflate(LayoutInflater.from(getContext()));
        if(SettingUtils.ShootSystemUtil.isArrowSystem()){
            itemViewArrow = R.layout.custom_spinner_item_arrow;
            binding.dialogOpen.setBackgroundResource(R.drawable.arrow_button_bg2);
            binding.lyMain.setBackgroundResource(R.drawable.arrow_input_bg3);
            Resources resources = AppCtxUtils.getContext().getResources();
            binding.lyMain.setPadding(0,resources.getDimensionPixelSize(R.dimen.dp60),resources.getDimensionPixelSize(R.dimen.dp100),0);
            binding.dialogOpen.setPadding(resources.getDimensionPixelSize(R.dimen.dp60),resources.getDimensionPixelSize(R.dimen.dp15),resources.getDimensionPixelSize(R.dimen.dp60),resources.getDimensionPixelSize(R.dimen.dp15));
        }
        createChuanKou();
        // Baud is stored as an int and kept here as its decimal string so it can be matched
        // against the botelv array entries.
        selMap.put(0,String.valueOf(SettingUtils.getBaud()));
        selMap.put(1,SettingUtils.getShuJuWei());
        selMap.put(2,SettingUtils.getTingZhiWei());
        selMap.put(3,SettingUtils.getJiaoYanWei());
        shuju(binding.spinnerBotelv,R.array.botelv,0);
        shuju(binding.spinnerShuju,R.array.shujuwei,1);
        shuju(binding.spinnerTingzhiwei,R.array.tingzhiwei,2);
        shuju(binding.spinnerJiaoyanwei,R.array.jiaoyanwei,3);
        binding.dialogOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks the helper reports as a repeat within 3000 are ignored.
                if(CheckFastDoubleUtil.getINSTANCE().isFastDoubleClick(3000)){
                    return;
                }
                StringBuilder sb = new StringBuilder();
                selMap.forEach((k,value)->{
                    sb.append(k).append(":").append(value).append("; ");
                });
                // The baud entry must parse as an integer, or parseInt throws
                // NumberFormatException.
                SettingUtils.setBaud(Integer.parseInt(selMap.get(0)));
                SettingUtils.setShuJuWei(selMap.get(1));
                SettingUtils.setTingZhiWei(selMap.get(2));
                SettingUtils.setJiaoYanWei(selMap.get(3));
                // serialPort stays null when no device path was found, and then the saved port is
                // left as it was.
                if(serialPort != null){
                    SettingUtils.setSeral_Port(serialPort);
                }
                EventBus.getDefault().post(new MessageEvent(1));
            }
        });
        setChuanKou();

        return binding.getRoot();
    }
    /**
     * Selects the device path equal to the saved port string.
     */
    private void setChuanKou(){
        // With no devices chuanArr is null and nothing is selected. serialPort takes the saved
        // string before the match loop; if no path equals it, the spinner keeps its current
        // position.
        if(chuanArr != null && chuanArr.length != 0){
            serialPort = SettingUtils.getSeral_Port();
            for (int i = 0; i < chuanArr.length; i++) {
                if(serialPort.equals(chuanArr[i])){
                    binding.spinnerChuankou.setSelection(i);
                    return;
                }
            }
        }

    }
    /**
     * flag is this spinner's selMap key. The array is read again to find the saved value: the
     * first equal entry is selected, and when none matches the spinner keeps its default position.
     */
    private void shuju(AppCompatSpinner spinner,int resId,int flag){
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                getActivity(), resId, itemViewArrow);
        adapter2.setDropDownViewResource(itemViewArrow);
        spinner.setAdapter(adapter2);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
                // Each pick replaces the pending value for this spinner; it is saved only by the
                // open button.
                selMap.put(flag,selectedItem);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        String[]  botelvArr = getActivity().getResources().getStringArray(resId);
        if(botelvArr == null || botelvArr.length == 0){
            return;
        }
        for (int i = 0; i < botelvArr.length; i++) {
            if(selMap.get(flag).equals(botelvArr[i])){
                spinner.setSelection(i);
                return;
            }
        }
    }
    private void createChuanKou(){
        // 初始化
        SerialPortFinder mSerialPortFinder = new SerialPortFinder();
        // 获取设备及地址
        ArrayList<Device> devices = mSerialPortFinder.getDevices();
        //获取数据
        if (null != devices && devices.size() > 0) {
            // One entry per device, holding the path of its device file, in the order getDevices
            // returns them.
            chuanArr = new String[devices.size()];
            for (int i = 0; i < devices.size(); ++i) {
                chuanArr[i] = devices.get(i).getFile().getPath();
            }
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(
                    getActivity(), itemViewArrow, chuanArr);
            adapter1.setDropDownViewResource(itemViewArrow);
            binding.spinnerChuankou.setAdapter(adapter1);
            binding.spinnerChuankou.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedItem = parent.getItemAtPosition(position).toString();
                    // The chosen path is kept until the open button saves it.
                    serialPort = selectedItem;
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

}
