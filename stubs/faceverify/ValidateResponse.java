// Stand-in for part of the Aliyun face verification SDK (not served; the face scan presenter in app/face calls it): the signed payload of a verification as the engine writes it (JSON).
package faceverify;

import com.alibaba.fastjson.JSONObject;

public class ValidateResponse {
    public Data data;

    public static class Data {
        public JSONObject content;
    }
}
