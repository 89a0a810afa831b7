package cz.talretro.service.activiti;

import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.vo.ConnectionInfo;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValueObjectBL;

import java.util.ArrayList;
import java.util.List;

import org.activiti.engine.identity.GroupQuery;
import org.activiti.engine.identity.UserQuery;
import org.activiti.engine.impl.cfg.StandaloneProcessEngineConfiguration;
import org.activiti.engine.impl.interceptor.Session;
import org.activiti.engine.impl.interceptor.SessionFactory;
import org.activiti.engine.impl.persistence.entity.GroupEntityManager;
import org.activiti.engine.impl.persistence.entity.GroupIdentityManager;
import org.activiti.engine.impl.persistence.entity.UserEntityManager;
import org.activiti.engine.impl.persistence.entity.UserIdentityManager;
import org.activiti.engine.impl.scripting.BeansResolverFactory;
import org.activiti.engine.impl.scripting.ResolverFactory;
import org.activiti.engine.impl.scripting.VariableScopeResolverFactory;

/**
 * Konfigurace procesního enginu jedné firmy: databáze firmy (připojení aktuální služby, viz
 * {@link ActivitiBaseServices}), uživatelé a skupiny z evidencí programu a objekt "FlexiBee"/"fb"
 * ve skriptech.
 */
public class WSProcessEngineConfiguration extends StandaloneProcessEngineConfiguration {

	private static final int UZIVATEL_FORM_ID = 20024;
	private static final int ACT_SKUPINA_FORM_ID = 1103;

	public WSProcessEngineConfiguration(String instanceId, String companyId) {
		WSBaseService service = ActivitiBaseServices.getCurrent();
		WSHibernateUtil hibernateUtil = WSHibernateUtil
				.getHibernateUtil(service.getMasterVoBL().getSessionManager().getDatabaseKey());
		setProcessEngineName(instanceId + "-" + companyId);
		setJdbcDriver("org.postgresql.Driver");
		// the connection that Hibernate opened (the server hands the client its database account)
		ConnectionInfo connection = hibernateUtil.getConnectionInfo();
		setJdbcUrl(connection != null ? connection.getUrl() : hibernateUtil.getConnectionUrl());
		setJdbcUsername(connection != null ? connection.getUser() : hibernateUtil.getConnectionUsername());
		setJdbcPassword(connection != null ? connection.getPassword() : hibernateUtil.getConnectionPassword());
		setDatabaseSchemaUpdate(DB_SCHEMA_UPDATE_TRUE);

		List<ResolverFactory> resolvers = new ArrayList<ResolverFactory>();
		resolvers.add(new VariableScopeResolverFactory());
		resolvers.add(new BeansResolverFactory());
		resolvers.add(variableScope -> new FlexiBeeResolver(new FlexiBeeExpression(variableScope)));
		setResolverFactories(resolvers);

		List<SessionFactory> sessionFactories = new ArrayList<SessionFactory>();
		sessionFactories.add(new SessionFactory() {
			@Override
			public Class<?> getSessionType() {
				return UserIdentityManager.class;
			}

			@Override
			public Session openSession() {
				return new UserEntityManager() {
					@Override
					@SuppressWarnings("unchecked")
					public UserQuery createNewUserQuery() {
						return new WSUserQueryAdapter(
								ActivitiBaseServices.getCurrent().getVoBL(UZIVATEL_FORM_ID));
					}
				};
			}
		});
		sessionFactories.add(new SessionFactory() {
			@Override
			public Class<?> getSessionType() {
				return GroupIdentityManager.class;
			}

			@Override
			public Session openSession() {
				return new GroupEntityManager() {
					@Override
					@SuppressWarnings("unchecked")
					public GroupQuery createNewGroupQuery() {
						return new WSGroupQueryAdapter(
								ActivitiBaseServices.getCurrent().getVoBL(ACT_SKUPINA_FORM_ID));
					}
				};
			}
		});
		setCustomSessionFactories(sessionFactories);
	}
}
