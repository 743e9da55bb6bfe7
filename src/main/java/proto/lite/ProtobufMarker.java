package proto.lite;

/**
 * Declares no members, so implementing it only gives a class this extra type.
 */
public interface ProtobufMarker {

}
