/*
 * Startup initializer whose only step reads the NewsApplication singleton field, which forces that
 * class to load and initialize.
 */
package app.core;

import com.valtedor.news.commons.NewsApplication;

import startup.InitContext;
import startup.Initializer;

public final class NewsAppInitializer implements Initializer
{
	/**
	 * Single shared instance handed to the startup framework.
	 */
	public static final NewsAppInitializer INSTANCE = new NewsAppInitializer();

	@Override
	public final void initialize(final InitContext context)
	{
		final NewsApplication inst = NewsApplication.instance;
	} // End function initialize
} // End object
