/*
 * Adapts the Activiti GroupQuery API to ActSkupina value objects loaded through WSValueObjectBL.
 * The criterion methods add a filter or sort key to the state held by the WSQueryAdapter base and
 * return this, so calls can be chained. fromVO wraps each matching value object as a Group.
 * groupMember and potentialStarter first run their own lookups on the current Hibernate session,
 * then turn the results into a filter on id or kod.
 */
package cz.talretro.service.activiti;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.w.ActClenstvi;
import cz.talretro.vo.w.ActSkupina;
import cz.talretro.vo.w.Uzivatel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.activiti.engine.identity.Group;
import org.activiti.engine.identity.GroupQuery;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.hibernate.type.StandardBasicTypes;

public class WSGroupQueryAdapter extends WSQueryAdapter<GroupQuery, Group, ActSkupina> implements GroupQuery {

	public WSGroupQueryAdapter(WSValueObjectBL<ActSkupina> bl) {
		super(bl);
	}

	@Override
	public Group fromVO(final ActSkupina vo) {
		// The Group keeps a reference to vo, so its setters change that value object directly.
		return new Group() {
			@Override
			public String getId() {
				// String concatenation turns a null kod into the text "null" rather than returning
				// null.
				return vo.getKod() + "";
			}

			@Override
			public void setId(String id) {
				vo.setKod(id);
			}

			@Override
			public String getName() {
				return vo.getNazev();
			}

			@Override
			public void setName(String name) {
				vo.setNazev(name);
			}

			@Override
			public String getType() {
				return vo.getTypRoleK();
			}

			@Override
			public void setType(String type) {
				vo.setTypRoleK(type);
			}

		};
	}

	@Override
	public WSGroupQueryAdapter groupId(String groupId) {
		addFilter(WSFilters.eq("kod", groupId));
		return this;
	}

	@Override
	public WSGroupQueryAdapter groupName(String groupName) {
		addFilter(WSFilters.eq("nazev", groupName));
		return this;
	}

	@Override
	public WSGroupQueryAdapter groupNameLike(String groupNameLike) {
		addFilter(WSFilters.contains("nazev", groupNameLike));
		return this;
	}

	@Override
	public WSGroupQueryAdapter groupType(String groupType) {
		addFilter(WSFilters.contains("typRoleK", groupType));
		return this;
	}

	public GroupQuery groupMember(String groupMemberUserId) {
		try {
			WSValueObjectBL<Uzivatel> userBl = bl.getVoBL(UctoFormConstants.CIS_OSOBY_ID);
			Uzivatel uzivatel = userBl.findByCode(groupMemberUserId);
			if (uzivatel == null) {
				// An unknown user still adds a filter, id equal to -2, instead of leaving the
				// query without a membership restriction.
				addFilter(WSFilters.eq("id", -2));
				return this;
			}
			// ActClenstvi rows link users to groups, so this selects every group with a membership
			// row for the resolved user entity.
			String hql = "select C.actSkupina from " + ActClenstvi.class.getName() + " C where C.uzivatel = :uzivatel";
			Query<ActSkupina> c = bl.getDao().currentSession().createQuery(hql, ActSkupina.class).setParameter("uzivatel", uzivatel);
			Collection<ActSkupina> u = c.list();
			if (u.isEmpty()) {
				addFilter(WSFilters.eq("id", -2));
				return this;
			}
			addFilter(WSFilters.in("id", u));
			return this;
		} catch (WSDaoException e) {
			// The GroupQuery methods declare no checked exceptions, so WSDaoException is rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
	}

	@Override
	public GroupQuery potentialStarter(String procDefId) {
		try {
			// Group ids come straight from the ACT_RU_IDENTITYLINK table rows for this process
			// definition.
			NativeQuery q = bl.getDao().currentSession().createNativeQuery("select GROUP_ID_ from ACT_RU_IDENTITYLINK where PROC_DEF_ID_ = :procDefId");
			q.addScalar("GROUP_ID_", StandardBasicTypes.STRING);
			q.setParameter("procDefId", procDefId);
			List<String> list = q.list();
			if (list.isEmpty()) {
				addFilter(WSFilters.eq("id", -2));
				return this;
			}
			ArrayList<String> ids = new ArrayList<String>();
			for (String row : list) {
				ids.add(row);
			}
			// These ids are matched against kod, the same value that getId exposes as the Group
			// id.
			addFilter(WSFilters.in("kod", ids));
			return this;
		} catch (WSDaoException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public GroupQuery orderByGroupId() {
		setOrderBy("id");
		return this;
	}

	@Override
	public GroupQuery orderByGroupName() {
		setOrderBy("kod");
		return this;
	}

	@Override
	public GroupQuery orderByGroupType() {
		setOrderBy("typRoleK");
		return this;
	}

}
