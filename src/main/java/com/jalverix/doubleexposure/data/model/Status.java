/*
 * Holds a status code, message and isvip string; the nested STATUSTYPE maps INACTIVE, ACTIVE and
 * BANNDED to codes 0, 5 and 9.
 */
package com.jalverix.doubleexposure.data.model;

public class Status {
    public  enum STATUSTYPE {
        INACTIVE(0), ACTIVE(5), BANNDED(9);
        int type;

        STATUSTYPE(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private int status;
    private String msg;
    private String isvip;

    /**
     * Returns the int code despite the is prefix; nothing converts it to STATUSTYPE, so compare it
     * with getType(), e.g. 5 matches ACTIVE.
     */
    public int isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }
}
