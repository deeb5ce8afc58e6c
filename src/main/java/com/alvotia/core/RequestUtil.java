package com.alvotia.core;

import android.net.NetworkInfo;
import android.os.SystemClock;

import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeoutException;

public final class RequestUtil {
  private RequestUtil() {
  }

  private static BaseException toException(Throwable throwable) {
    if (throwable instanceof RejectedExecutionException) {
      return new BaseException("Communication ThreadPool rejected request", throwable);
    }

    if (throwable instanceof TimeoutException
        || throwable instanceof InterruptedException
        || throwable instanceof SocketTimeoutException) {
      return new RequestTimeoutException("Request reached timeout");
    }

    if (throwable instanceof BaseException) {
      return (BaseException) throwable;
    }

    if (throwable instanceof ExecutionException) {
      if (throwable.getCause() != null) {
        throwable = throwable.getCause();
      }

      if (throwable instanceof BaseException) {
        return (BaseException) throwable;
      }

      return new WrappedException(throwable);
    }

    return new WrappedException(throwable);
  }

  private static <T> T executeRequest(final Task2<T> task) {
    BaseException error;
    try {
      long start = SystemClock.elapsedRealtime();
      task.begin();

      T result;
      final FallbackHandler<?> fallback = task.getRequest().getFallback();

      // Runs the fallback request first when the session has no token yet.
      if (task.getRequest().canRun()) {
        AuthSession2 session = task.getRequest().getFallback().getSession();
        if (session != null && SdkChecks.isNullOrEmpty(session.getToken())) {
          runFallback(fallback, task);
          return executeRequest(task);
        }
      }

      RequestConfig request = task.getRequest().execute();
      if (fallback != null) {
        fallback.setRequest(request);
      }

      task.setEvaluator(
          EvaluatorFactory.create(request, task.getRequest().getConfig(), task.getRequest().getHandler()));

      ApiResponse response = task.getEvaluator().createResponse();

      if (response.isUnauthorized() && fallback != null && fallback.isEnabled()) {
        runFallback(fallback, task);
        return executeRequest(task);
      }

      if (response.isSuccess()) {
        try {
          result = task.getRequest().parse(response.getBodyBytes());
        } catch (Throwable throwable) {
          task.getEvaluator().cancel();
          result = null;
          response.setError(new WrappedException(throwable));
        }
      } else {
        result = null;
      }

      long elapsed = SystemClock.elapsedRealtime() - start;

      NetworkInfo info = NetworkUtils.getNetworkInfo(ContextHolder.getAppContext());

      SignalSnapshot4 hook = new SignalSnapshot4.SignalSnapshotBuilder()
          .setPayload(request)
          .setMetrics(response)
          .setSequenceId(elapsed)
          .setTimestamp(System.currentTimeMillis())
          .setInfo(new NetworkState3(info))
          .build();

      task.getRequest().setHook(hook);

      if (!response.isSuccess()) {
        throw response.getError();
      }

      return result;
    } catch (BaseException e) {
      error = e;
    } catch (Throwable t) {
      error = new WrappedException(t);
    }
    throw sneakyThrow(error);
  }

  // Throws the given throwable without it having to be declared.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
    throw (E) throwable;
  }

  public static BaseException wrapException(Throwable throwable) {
    return toException(throwable);
  }

  @SuppressWarnings("unchecked")
  public static <T> Task2<T> submitRequest(BaseRequest<T> request, final ResponseCallback<T> callback) {
    final Task2<T> task = new Task2<>(request);
    Handle handle = Dispatcher.builder()
        .executor(ExecutorType.getBackgroundExecutor())
        .task(new VoidTask2<T>() {
          @Override public T compute() {
            return (T) runRequest(task);
          }
        })
        .onSuccess(new VoidFunction<T>() {
          @Override public void accept(T t) {
            if (task.isActive() && callback != null) {
              callback.onSuccess(t);
            }
          }
        })
        .onError(new ErrorCallback() {
          @Override public void onError(Throwable e) {
            BaseException baseException = wrapException(e);

            if (task.isActive() && callback != null) {
              callback.onFailure(baseException);
            }
          }
        })
        .delay(0L)
        .build();

    task.setHandle(handle);
    return task;
  }

  public static Object runRequest(Task2 task) {
    return executeRequest(task);
  }

  private static <T> void runFallback(FallbackHandler<T> fallback, Task2<?> task) {
    fallback.setConfig(task.getRequest().getConfig());
    T fallbackResult = executeRequest(new Task2<>(fallback));

    task.getRequest().disable();
    fallback.setResult(fallbackResult);
  }
}
