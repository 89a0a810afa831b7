package cz.talretro.vo;

/**
 * A user together with his password, for creating the user on the server.
 */
public class UserInfoWithPassword extends UserInfo {

	private static final long serialVersionUID = 1L;

	private String password;

	public UserInfoWithPassword() {
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public String toString() {
		return getUsername();
	}
}
