/*
 * Holds the five upload-credential fields under the same names the response uses, so no JSONField
 * mapping is needed. The object itself does no signing or uploading.
 */
package com.quateto.comm;

/**
 * OSS 上传凭证（dfs/uploadtoken/oss），CommonApi.getOSSUploadToken 的结果类型。
 * DFSUtil.upload 用它把文件以表单上传到 host：key（dir + 文件名）、OSSAccessKeyId、policy、Signature。
 */
public class OSSDTO {

	/**
	 * Spelled accessid here, although the upload form sends the value as OSSAccessKeyId.
	 */
	private String accessid;
	private String policy;
	private String signature;
	private String dir;
	private String host;

	public String getAccessid() {
		return accessid;
	}

	public void setAccessid(String accessid) {
		this.accessid = accessid;
	}

	public String getPolicy() {
		return policy;
	}

	public void setPolicy(String policy) {
		this.policy = policy;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
}
