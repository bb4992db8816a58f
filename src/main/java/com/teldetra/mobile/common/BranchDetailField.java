/*
 * Maps each branch detail to its IsoField, with the name carried in DESC and the phone in
 * CONTACT_INFO.
 */
package com.teldetra.mobile.common;

public enum BranchDetailField implements FieldDescriptor
	{
		BRANCH_CODE(IsoField.BRANCH_NO),
		BRANCH_NAME(IsoField.DESC),
		PHONE_NO(IsoField.CONTACT_INFO),
		ADDRESS(IsoField.ADDRESS);
		
		private IsoField fieldKey;
	
		BranchDetailField(IsoField field)
		{
			this.fieldKey = field;
		}
	
		@Override
		public IsoField getField()
		{
			return fieldKey;
		}
	
		/**
		 * There is no per-constant flag here, so every constant reports required.
		 */
		@Override
		public boolean isRequired()
		{
			return true;
		}
	
	
	
}
