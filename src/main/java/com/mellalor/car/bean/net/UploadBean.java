package com.mellalor.car.bean.net;

import com.mellalor.car.bean.BaseBean;

import java.util.List;

/**
 * Reply of a file upload (fileUpload.aspx?action=saveMultiple): one entry per part sent, in the
 * order sent.
 */
public class UploadBean extends BaseBean {

    private String success;
    private String tips;
    private List<FileBean> file;

    public String getSuccess() {
        return success;
    }

    public String getTips() {
        return tips;
    }

    public List<FileBean> getFile() {
        return file;
    }

    /**
     * One stored file; value is the path the server keeps it under.
     */
    public static class FileBean {

        private String value;

        public String getValue() {
            return value;
        }
    }
}
