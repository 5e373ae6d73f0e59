/*
 * Value holder for a single friendship flag. Two instances are equal when their flags match, and
 * the hash is 1 for true and 0 for false.
 */
package line.response;

public class LineFriendshipStatus {

    private boolean friendFlag;

    public LineFriendshipStatus(boolean friendFlag){
        this.friendFlag = friendFlag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LineFriendshipStatus that = (LineFriendshipStatus) o;

        return friendFlag == that.friendFlag;
    }

    @Override
    public int hashCode() {
        return (friendFlag ? 1 : 0);
    }

    @Override
    public String toString() {
        return "LineFriendshipStatus{" +
                "friendFlag=" + friendFlag +
                '}';
    }
}
