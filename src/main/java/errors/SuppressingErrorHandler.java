/*
 * Fulfils PlatformSupport's suppression hook by recording one throwable as suppressed inside
 * another with Throwable.addSuppressed.
 */
package errors;

import compat.PlatformSupport;

public class SuppressingErrorHandler extends PlatformSupport
{
	@Override
	public void addSuppressed(final Throwable t, final Throwable e)
	{
		t.addSuppressed(e);
	} // End function addSuppressed
}
