/*
 * Base for test cases that open JDBC connections themselves. init reads the user and password and
 * builds the URL from host:port and company in the client settings, so subclasses must call it
 * before connecting.
 */
package cz.talretro.uiswing.util.testclient;

import cz.talretro.util.ConnectionUtil;

public abstract class TestCaseWithDirectJDBCConnections extends TestCase{
	protected String user;
	protected String password ;
	protected String url;

	@Override
	public void init() {
		TestClientSettings clientSettings = TestClientUtil.getInstance().getSettings();
		user = clientSettings.getUserName();
		password = clientSettings.getPassword();
		url = ConnectionUtil.getConnectionUrlFromHostAndDatabase(clientSettings.getHost() + ":" + clientSettings.getPort(), clientSettings.getCompany());
	}

}
