/*
 * Empty public class with no fields, methods or state.
 */
package com.pritator.framework.basic.service;

public class FieldType {
}
