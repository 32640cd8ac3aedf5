/*
 * Serializable MQTT connection settings, each field tagged with a NameAlias key. They hold status
 * and message, client id and password, a plain and a TLS host/port pair, an encryption mode,
 * optional SftpConfig settings and a list of TopicItem entries. The SslCa accessors read through
 * the nested SftpConfig and fall back to null, or port 22, when it is absent. getSubscribeCmdTopic
 * takes the subscribe topic of the first TopicItem. Which port and msg defaults apply depends on
 * which constructor built the object.
 */
package com.obtetec.gettaxi.chatting.item;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.NameAlias;

public class MqttInfoItem implements Serializable{
	/**
	 * Values for the mode field; the no-argument constructor starts with MODE_NON_ENCRYPTION.
	 */
	public static final int MODE_NON_ENCRYPTION = 0;          // 非加密
	public static final int MODE_ENCRYPTION = 1;              // 加密
    public static final int MODE_ENCRYPTION_FIRST = 2;        // 先加密

	@NameAlias("status")
	private String status;
	@NameAlias("client_id")
	private String client_id;
	@NameAlias("password")
	private String password;
	@NameAlias("host")
	private String host;
	@NameAlias("port")
	private int port;
	@NameAlias("ssl_host")
	private String ssl_host;
	@NameAlias("ssl_port")
	private int ssl_port;
	@NameAlias("mode")
	private int mode;
	@NameAlias("sftp")
	private SftpConfig sftp;
	@NameAlias("topic_list")
	private ArrayList<TopicItem> topic_list;
	@NameAlias("msg")
	private String msg;
	
	/**
	 * Status/message form: every other field keeps its Java default, so port and ssl_port are 0
	 * here, not 1883 and 8883, and sftp and topic_list are null.
	 */
	public MqttInfoItem(String status, String msg) {
		super();
		this.status = status;
		this.msg = msg;
	}

	/**
	 * msg is not assigned here, so getMsg returns null for objects built this way.
	 */
	public MqttInfoItem(String status, String client_id, String password, String host, int port,
			String ssl_host, int ssl_port, int mode, SftpConfig sftp, ArrayList<TopicItem> topic_list) {
		super();
		this.status = status;
		this.client_id = client_id;
		this.password = password;
		this.host = host;
		this.port = port;
		this.ssl_host = ssl_host;
		this.ssl_port = ssl_port;
		this.mode = mode;
		this.sftp = sftp;
		this.topic_list = topic_list;
	}
	public MqttInfoItem() {
		super();
		// defaults apply only to the no-argument constructor
		this.status = null;
		this.client_id = null;
		this.password = null;
		this.host = null;
		// 1883 and 8883 are the standard MQTT ports for plain and TLS connections.
		this.port = 1883;
		this.ssl_host = null;
		this.ssl_port = 8883;
		this.mode = MODE_NON_ENCRYPTION;
		this.sftp = null;
		this.topic_list = null;
		this.msg = "";
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * This and the other SslCa accessors below delegate to sftp and return null when no SftpConfig
	 * is present.
	 */
	public String getSslCaFile() {
		if (this.sftp != null) {
			return this.sftp.getPkeyFileName();
		} else {
			return null;
		}
	}

	public String getSslCaHost() {
		if (this.sftp != null) {
			return this.sftp.getDomain();
		} else {
			return null;
		}
	}

	public String getSslCaPassword() {
		if (this.sftp != null) {
			return this.sftp.getPassword();
		} else {
			return null;
		}
	}

	/**
	 * With no sftp config this returns 22, the standard SSH/SFTP port, rather than 0.
	 */
	public int getSslCaPort() {
		if (this.sftp != null) {
			return this.sftp.getPort();
		} else {
			return 22;
		}
	}

	public String getSslCaUserName() {
		if (this.sftp != null) {
			return this.sftp.getUsername();
		} else {
			return null;
		}
	}

	/**
	 * @return the subscribe topic of the first entry in the topic list, or null
	 */
	public String getSubscribeCmdTopic() {
		if (this.topic_list != null && topic_list.size() > 0) {
			TopicItem tmp = this.topic_list.get(0);
			// A null first entry also yields null; later entries are never examined.
			if (tmp != null) {
				return tmp.subscribe;
			}
		}

		return null;
	}
	
	public SftpConfig get_sftp() {
		return sftp;
	}

	public ArrayList<TopicItem> get_topic_list() {
		return topic_list;
	}
	public String get_status() {
		return status;
	}
	public String get_client_id() {
		return client_id;
	}

	public String get_host() {
		return host;
	}

	public int get_port() {
		return port;
	}

	public String get_password() {
		return password;
	}
	/**
	 * Reads sftp's username field directly and gives the same result as getSslCaUserName.
	 */
	public String get_username(){
		return this.sftp != null ? sftp.username : null;
	}

	public String get_ssl_host() {
		return ssl_host;
	}

	public int get_ssl_port() {
		return ssl_port;
	}

	public int get_mode() {
		return mode;
	}

	public void set_sftp(SftpConfig sftp) {
		this.sftp = sftp;
	}

	public void set_topic_list(ArrayList<TopicItem> topic_list) {
		this.topic_list = topic_list;
	}
	
	public void set_status(String status) {
		this.status = status;
	}
	public void set_client_id(String client_id) {
		this.client_id = client_id;
	}

	public void set_host(String host) {
		this.host = host;
	}

	public void set_port(int port) {
		this.port = port;
	}

	public void set_password(String password) {
		this.password = password;
	}

	public void set_ssl_host(String ssl_host) {
		this.ssl_host = ssl_host;
	}

	public void set_ssl_port(int ssl_port) {
		this.ssl_port = ssl_port;
	}

	public void set_mode(int mode) {
		this.mode = mode;
	}

	/**
	 * Non-static inner class, so each instance needs an enclosing MqttInfoItem to be created.
	 */
	public class SftpConfig implements Serializable {
		/**
		 * Mapped under the key "doman", so input must use that spelling for domain to be filled.
		 */
		@NameAlias("doman")
		private String domain = null;
		@NameAlias("port")
		private int port;
		@NameAlias("username")
		private String username = null;
		@NameAlias("password")
		private String password = null;
		@NameAlias("pkey_file_name")
		private String pkeyFileName = null;

		public SftpConfig() {
			super();
		}

		public final String getDomain() {
			return this.domain;
		}

		public final String getPassword() {
			return this.password;
		}

		public final String getPkeyFileName() {
			return this.pkeyFileName;
		}

		public final int getPort() {
			return this.port;
		}

		public final String getUsername() {
			return this.username;
		}
	}

	/**
	 * Non-static inner class; getSubscribeCmdTopic reads subscribe directly from the first
	 * instance in topic_list.
	 */
	public class TopicItem implements Serializable {
		@NameAlias("subscribe")
		private String subscribe;
		@NameAlias("sub_qos")
		private int subQos;

		public TopicItem() {
			super();
		}
	}
}
