package com.pritator.framework.basic.dao;

import static org.junit.Assert.assertEquals;

import java.sql.Types;

import org.junit.Test;

/**
 * Procedure parameter types: a boxed value gets the type its primitive overload gives.
 */
public class DBOBeanTypesTest {

	@Test
	public void boxedNumbersMapLikeTheirPrimitives() {
		// The cast selects the Object overload, whose result must equal the primitive long
		// overload's.
		assertEquals(DBOBeanTypes.getType(1L), DBOBeanTypes.getType((Object) Long.valueOf(1L)));
		assertEquals(Types.INTEGER, DBOBeanTypes.getType((Object) Integer.valueOf(1)));
	}
}
