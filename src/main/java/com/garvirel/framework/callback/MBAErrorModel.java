/*
 * Holds the error fields of a server JSON reply. A reply counts as valid only when errorno is 0,
 * which is also the value left when the field is absent.
 */
package com.garvirel.framework.callback;

import com.alibaba.fastjson.JSON;

public class MBAErrorModel {

    private int errorno;
    private String error;
    private String status;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getErrorno() {
        return errorno;
    }

    public void setErrorno(int errorno) {
        this.errorno = errorno;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString(){
        // Serializes through fastjson, so the text shows the getter-exposed fields as JSON.
        return JSON.toJSON(this).toString() ;
    }

    public boolean checkValid(){
        if (errorno == 0)
            return true;
        return false;
    }

    public boolean needUpdate(){
        // Matches exactly this one error number; every other value, 0 included, returns false.
        if (errorno == 10086110){
            return true;
        } else {
            return false;
        }
    }
}
