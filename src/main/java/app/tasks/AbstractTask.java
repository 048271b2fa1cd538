package app.tasks;

import java.util.concurrent.Executor;

/**
 * The public face of a task: its outcome and the listeners told of it.
 */
public abstract class AbstractTask {

    public abstract AbstractTask addOnCompleteListener(OnCompleteListener listener);

    public abstract AbstractTask addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract AbstractTask addOnSuccessListener(OnSuccessListener listener);

    public abstract AbstractTask addOnSuccessListener(Executor executor, OnSuccessListener listener);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();
}
