/** Stand-in for Firebase Auth's AuthResult: getUser() is the signed-in user. */
package d.f.b.i;

public interface d_2 {
    p getUser();
}
