/* The migration repository: sessions between two servers, their migration paths
   (source database to target database), the tasks of each path or session and
   their status, the databases in use and the repository's devices. */
create table mt_control (
	code varchar(30) not null,
	intVal int not null
)
go
create table mt_id (
	id numeric(10,0) identity
)
go
create table mt_sessions (
	session_id numeric(10,0) identity,
	src_server varchar(255) not null,
	tgt_server varchar(255) not null,
	migrate_server_info int default 0 not null,
	selected int default 0 not null,
	status int default 0 not null
)
go
create table mt_repositorydevices (
	session_id numeric(10,0) not null,
	device varchar(255) not null,
	size_mb int not null,
	used int default 0 not null
)
go
create table mt_paths (
	path_id numeric(10,0) identity,
	session_id numeric(10,0) not null,
	src_db varchar(30) not null,
	tgt_db varchar(30) not null,
	max_copy_threads int not null,
	max_idx_threads int not null,
	estsize_mb int not null,
	estrepsize_mb int not null,
	pdb_device varchar(255) null,
	size_mb int not null,
	pdb_name varchar(30) not null,
	status int default 0 not null,
	allocdev int default 0 not null,
	allocrep int default 0 not null
)
go
create table mt_dbs (
	server varchar(255) not null,
	db varchar(30) not null,
	selected int default 0 not null
)
go
create table mt_tasks (
	task_id numeric(10,0) identity,
	session_id numeric(10,0) null,
	path_id numeric(10,0) null,
	type varchar(3) not null,
	owner varchar(30) null,
	table_name varchar(255) null,
	name varchar(255) not null,
	selected int default 1 not null,
	done int default 0 not null,
	status int default 0 not null
)
go
create index mt_tasks_path on mt_tasks (path_id, type)
go
