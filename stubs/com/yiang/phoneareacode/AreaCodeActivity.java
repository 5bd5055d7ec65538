// Stand-in for the PhoneAreaCode picker screen (not served): a list of regions with their calling
// codes; a tap hands the region back to the caller and closes.
package com.yiang.phoneareacode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AreaCodeActivity extends Activity {

    private static final String[][] AREAS = {
            {"中国大陆", "86"}, {"中国香港", "852"}, {"中国澳门", "853"}, {"中国台湾", "886"},
            {"美国", "1"}, {"加拿大", "1"}, {"英国", "44"}, {"法国", "33"}, {"德国", "49"},
            {"意大利", "39"}, {"西班牙", "34"}, {"俄罗斯", "7"}, {"日本", "81"}, {"韩国", "82"},
            {"新加坡", "65"}, {"马来西亚", "60"}, {"泰国", "66"}, {"越南", "84"}, {"菲律宾", "63"},
            {"印度尼西亚", "62"}, {"印度", "91"}, {"澳大利亚", "61"}, {"新西兰", "64"},
            {"阿联酋", "971"}, {"巴西", "55"}, {"南非", "27"}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<>();
        for (String[] area : AREAS) {
            rows.add(area[0] + "  +" + area[1]);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra(PhoneAreaCode.EXTRA_MODEL, new AreaCodeModel(AREAS[position][0], AREAS[position][1]));
            setResult(PhoneAreaCode.RESULT_CODE, data);
            finish();
        });
        setContentView(list);
    }
}
