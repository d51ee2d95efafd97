/*
 * Declares assertion checks over objects, arrays, booleans and Comparable values, with no default
 * behaviour, so each implementation decides how a failed check is reported.
 */
package ijava;

public interface Assertions {

		public void assertEquals(Object expected, Object actual);
		public void assertNotEquals(Object expected, Object actual);

		/**
		 * Parameters use the raw Comparable type, so the compiler does not check that the two
		 * values are mutually comparable.
		 */
		public void assertGreaterThan(Comparable val, Comparable other);
	  public void assertGreaterThanOrEqual(Comparable val, Comparable other);

		public void assertLessThan(Comparable val, Comparable other);
		public void assertLessThanOrEqual(Comparable val, Comparable other);

		/**
		 * Takes a boxed Boolean, so callers may pass null.
		 */
		public void assertTrue(Boolean val);
		public void assertFalse(Boolean val);

		public void assertArrayEquals(Object[] expected, Object[] actual);
		public void assertArrayNotEquals(Object[] expected, Object[] actual);

}
