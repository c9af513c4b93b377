package app.api

import app.http.HttpExecutor

/** Session contract: execution and lifecycle. */
public interface ApiSession : HttpExecutor {
  /**
   * Not a suspend function, so it can be called outside a coroutine.
   */
  public fun cancelPending()

  public fun close()
}
