package com.quateto.comm;

/**
 * OSS 上传凭证（dfs/uploadtoken/oss），CommonApi.getOSSUploadToken 的结果类型。
 * 该方法没有调用方，也没有代码读取它的字段。
 */
public class OSSDTO {
}
